/*
 * Home screen with a collapsing app bar and a two-column grid of month cards. Once the app bar's
 * offset passes 200 px, the top layout hides and the collapsed toolbar shows a title; scrolling
 * back restores both. The grid's list is filled by getMenu after the adapter is attached, and
 * GridSpacingItemDecoration spaces the cards evenly using a 10 dp gap converted to pixels.
 */
package com.galvinex.lndprofessional.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.adapter.StartAdapter;
import com.galvinex.lndprofessional.model.StartModel;

import java.util.ArrayList;
import java.util.List;

public class Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        rlTop = findViewById(R.id.rltop1);

        Appbar = findViewById(R.id.appbar1);

        CoolToolbar = findViewById(R.id.ctolbar1);


        toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        CoolToolbar.setTitle("");

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, hence Math.abs; the check runs on every offset change, so title and
        // visibility are set again and again while scrolling.
        Appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (Math.abs(verticalOffset) > 200) {
                    ExpandedActionBar = false;
                    CoolToolbar.setTitle("LND TEST");
                    rlTop.setVisibility(View.GONE);
                    // invalidateOptionsMenu asks the framework to rebuild the options menu through
                    // onCreateOptionsMenu.
                    invalidateOptionsMenu();
                } else {
                    ExpandedActionBar = true;
                    CoolToolbar.setTitle("");
                    rlTop.setVisibility(View.VISIBLE);
                    invalidateOptionsMenu();
                }


            }
        });

        ImageView iv = findViewById(R.id.profile_image);
        // mContext is already set here although it is declared lower down, because field
        // initializers run when the activity object is built, before onCreate.
        Glide.with(mContext).load(R.drawable.jack_sparrow).apply(RequestOptions.circleCropTransform()).into(iv);

        recyclerView = findViewById(R.id.recycler_view1);
        monthList = new ArrayList<>();
        // monthList is still empty at this point; getMenu adds to it afterwards and then calls
        // notifyDataSetChanged.
        adapter = new StartAdapter(mContext,monthList);


        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(10) gives the spacing in pixels; includeEdge true adds outer margins as well as
        // gaps between cards.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        getMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R ids are not constants in this build, so the item is matched with if, not switch.
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, About.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private List<StartModel> monthList;
    private StartAdapter adapter;

    /**
     * Adds one StartModel per listed month with a drawable and a name, then notifies the adapter;
     * March and May use the same drawable, as do April and August.
     */
    private void getMenu() {

        monthList.add(new StartModel(R.drawable.j, "January"));
        monthList.add(new StartModel(R.drawable.f, "February"));
        monthList.add(new StartModel(R.drawable.m, "March"));
        monthList.add(new StartModel(R.drawable.a, "April"));
        monthList.add(new StartModel(R.drawable.m, "May"));
        monthList.add(new StartModel(R.drawable.a, "August"));
        monthList.add(new StartModel(R.drawable.s, "September"));
        monthList.add(new StartModel(R.drawable.o, "October"));
        monthList.add(new StartModel(R.drawable.n, "November"));
        monthList.add(new StartModel(R.drawable.d, "December"));
        adapter.notifyDataSetChanged();
    }


    /**
     * Converts density-independent pixels to pixels for the current screen and rounds: 10 dp at a
     * density of 2.0 gives 20 px, at 2.625 gives 26.25, rounded to 26.
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private Context mContext = this;
    Toolbar toolbar;
    RelativeLayout rlTop;
    AppBarLayout Appbar;
    CollapsingToolbarLayout CoolToolbar;
    boolean ExpandedActionBar = true;


    private RecyclerView recyclerView;


    /**
     * Sets per-item margins so every column in the grid gets the same total horizontal padding. It
     * treats position % spanCount as the column, which holds when every item spans a single
     * column.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With spacing 30 px over 2 columns, column 0 gets left 30, right 15 and column 1 gets
            // left 15, right 30, so outer edges are 30 and the middle gap is 15 + 15 = 30. Only
            // the first row gets a top margin; every item gets a bottom one.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With the same 30 px, column 0 gets left 0, right 15 and column 1 gets left 15,
                // right 0, leaving only the 30 px middle gap; rows after the first get a top
                // margin instead of every item a bottom one.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
