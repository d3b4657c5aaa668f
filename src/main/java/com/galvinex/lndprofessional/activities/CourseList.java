/*
 * Shows the course menu, with a banner ad, a collapsing header with a circle-cropped profile
 * image, and a one-column list of course cards. onCreate binds the views, loads the ad and image,
 * and builds the list. getMenu then fills courseList, the same instance the adapter holds, so
 * adding to it and calling notifyDataSetChanged makes the cards appear. An offset listener on the
 * app bar switches between the expanded header and a collapsed toolbar with a title.
 * GridSpacingItemDecoration spaces the cards.
 */
package com.galvinex.lndprofessional.activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.adapter.CourseAdapter;
import com.galvinex.lndprofessional.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseList extends AppCompatActivity {

    AdView adView;
    /**
     * The activity itself serves as the Context for Glide and the adapter.
     */
    private Context mContext = this;
    private RecyclerView recyclerView;
    private CourseAdapter adapter;
    private List<CourseModel> courseList;
    AppBarLayout Appbar;
    CollapsingToolbarLayout CoolToolbar;
    /**
     * True while the app bar is within 200 px of fully expanded; the offset listener updates it
     * and calls invalidateOptionsMenu on every offset callback so the menu is rebuilt.
     */
    boolean ExpandedActionBar = true;
    RelativeLayout rlTop;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        adView=findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        rlTop=findViewById(R.id.rltop11);
        Appbar=findViewById(R.id.appbar11);
        CoolToolbar=findViewById(R.id.ctolbar11);
        toolbar=findViewById(R.id.toolbar11);
        setSupportActionBar(toolbar);
        // The title starts empty so that only the rlTop header shows while the bar is expanded.
        CoolToolbar.setTitle("");
        Appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so abs gives the pixels scrolled, e.g. -250 collapses to the titled
                // toolbar and -150 restores the header.
                if (Math.abs(verticalOffset) > 200){
                    ExpandedActionBar = false;
                    CoolToolbar.setTitle("LND TEST");
                    rlTop.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                }else{
                    ExpandedActionBar = true;
                    CoolToolbar.setTitle("");
                    rlTop.setVisibility(View.VISIBLE);
                    invalidateOptionsMenu();
                }
            }
        });
        ImageView profile_pic = findViewById(R.id.profile_image);
        // Glide loads the drawable asynchronously and crops it to a circle before setting it on
        // profile_pic.
        Glide.with(mContext)
                .load(R.drawable.jack_sparrow)
                .apply(RequestOptions.circleCropTransform())
                .into(profile_pic);
        recyclerView = findViewById(R.id.recycler_view11);
        courseList = new ArrayList<CourseModel>();
        // The adapter gets courseList itself, so the items getMenu adds later appear once
        // notifyDataSetChanged runs.
        adapter = new CourseAdapter(mContext, courseList);
        // A span count of 1 makes the grid a single column; the decoration below must use the same
        // span count or its column math will not match the layout.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(10) converts 10 dp to device pixels so the gap looks the same on every screen
        // density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the adapter already holds the list that getMenu fills.
        getMenu();

    }

    /**
     * Adds three fixed courses, each pairing a drawable with its title, then notifies the adapter
     * once for the whole batch.
     */
    private void getMenu(){
        CourseModel course = new CourseModel(R.drawable.math,"MATH");
        courseList.add(course);

        course = new CourseModel(R.drawable.english,"ENGLISH");
        courseList.add(course);

        course = new CourseModel(R.drawable.urdu,"URDU");
        courseList.add(course);

        adapter.notifyDataSetChanged();
    }

    /**
     * Splits the spacing across the columns so the left and right insets of neighbouring cells
     * always add up to one spacing; with includeEdge, the outer edges also get a full spacing.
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
            int position = parent.getChildAdapterPosition(view);

            // Column is the cell's index within its row; with spanCount 1, as used here, it is
            // always 0.
            int column = position % spanCount;

            if (includeEdge) {
                // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1
                // gets 20 and 20, and column 2 gets 10 and 30. Each inner gap is therefore 30.
                // Multiplying before dividing keeps integer precision.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets a top inset, while every cell gets a bottom inset, so
                // rows end up separated by exactly one spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the outer sides get no inset and the inner gaps still total the
                // spacing: with spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row after the first gets a top inset, so the first row sits flush with the
                // top of the list.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }

        }
    }

    /**
     * Converting dp to pixel
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by the display density and round picks the nearest pixel, e.g. 10
        // dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
