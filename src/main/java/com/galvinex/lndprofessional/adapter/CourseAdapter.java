/*
 * Binds each CourseModel to a card from the shared card layout, loads its image with Glide and, on
 * a tap, starts the quiz activity whose title it matches. The adapter keeps the caller's context
 * and list. onCreateViewHolder inflates a card and caches its views in MyViewHolder,
 * onBindViewHolder fills them for one position, and getItemCount sets how many positions
 * RecyclerView asks for.
 */
package com.galvinex.lndprofessional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.activities.English;
import com.galvinex.lndprofessional.activities.MathActivity;
import com.galvinex.lndprofessional.activities.Urdu;
import com.galvinex.lndprofessional.model.CourseModel;

import java.util.List;

/**
 * Adapter for the subject cards of CourseList, on the same card layout as the month cards. A tap
 * opens the quiz named by the card's title.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    /**
     * Serves both the Glide loads and the startActivity calls made from card taps.
     */
    Context context;
    /**
     * Held by reference, not copied, so RecyclerView positions index straight into the caller's
     * list.
     */
    List<CourseModel> courseList;

    public CourseAdapter(Context context, List<CourseModel> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the card's layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseAdapter.MyViewHolder myViewHolder, final int i) {
        final CourseModel courseModel = courseList.get(i);
        myViewHolder.tvtitle.setText(courseModel.getTitle());
        // Glide takes the drawable resource id and sets the image on the card asynchronously.
        Glide.with(context).load(courseModel.getImg()).into(myViewHolder.imgMenu);

        // The listener captures this bind's model, and rebinding a recycled holder replaces it, so
        // a tap always goes to the card's current subject.
        myViewHolder.cdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Titles must match exactly and case-sensitively: "MATH" opens MathActivity, while
                // "Math" or any other title makes the tap do nothing.
                if (courseModel.getTitle().equals("MATH")) {
                    context.startActivity(new Intent(context, MathActivity.class));
                } else if (courseModel.getTitle().equals("ENGLISH")) {
                    context.startActivity(new Intent(context, English.class));
                } else if (courseModel.getTitle().equals("URDU")) {
                    context.startActivity(new Intent(context, Urdu.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvtitle;
        ImageView imgMenu;
        CardView cdview;

        public MyViewHolder(View view) {
            super(view);
            tvtitle = view.findViewById(R.id.tvmenutitle1);
            imgMenu = view.findViewById(R.id.imgmenu1);
            cdview = view.findViewById(R.id.card_view1);
        }
    }
}
