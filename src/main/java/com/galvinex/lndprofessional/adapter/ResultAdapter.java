/*
 * Turns each ResultModel into a result row. onCreateViewHolder inflates the row and caches its
 * three texts and its image in MyViewHolder. onBindViewHolder copies the model in, picks the font
 * from the static Utility.from flag and resolves the image from its name. The list and the flag
 * are read again on every bind, so changes made before a bind appear in that row.
 */
package com.galvinex.lndprofessional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.model.ResultModel;
import com.galvinex.lndprofessional.utilities.Utility;

import java.util.List;

/**
 * One row per answered question on Result: the question, the chosen and the correct answer, and
 * the question's image unless its name is "A". Rows from the Urdu quiz (Utility.from 0) use the
 * Urdu screen's font.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference, so row positions index straight into the caller's list.
     */
    List<ResultModel> resultList;

    public ResultAdapter(Context context, List<ResultModel> resultList) {
        this.context = context;
        this.resultList = resultList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.result_row, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultAdapter.MyViewHolder myViewHolder, int i) {
        ResultModel resultModel = resultList.get(i);
        myViewHolder.question.setText(resultModel.getQuestion());
        myViewHolder.chosen.setText(resultModel.getChoosenAnswer());
        myViewHolder.correct.setText(resultModel.getCorrectanswer());

        // The font is set only when from is 0; in every other case the views keep whatever
        // typeface they already have.
        if (Utility.from == 0) {
            // Reads fonts/urdu.ttf from the app's assets again on each bind.
            Typeface urdufont = Typeface.createFromAsset(context.getAssets(), "fonts/urdu.ttf");
            myViewHolder.question.setTypeface(urdufont);
            myViewHolder.chosen.setTypeface(urdufont);
            myViewHolder.correct.setTypeface(urdufont);
        }

        // Visibility is set in both branches because holders are recycled: a row that hid its
        // image must show it again when bound to a question that has one. GONE also frees the
        // image's space, unlike INVISIBLE.
        if (resultModel.getImage().equals("A")) {
            myViewHolder.image.setVisibility(View.GONE);
        } else {
            myViewHolder.image.setVisibility(View.VISIBLE);
            // getIdentifier maps the stored name to a drawable id in this package; for example,
            // "triangle" gives the drawable named triangle. It returns 0 when no drawable has that
            // name.
            myViewHolder.image.setImageResource(context.getResources().getIdentifier(resultModel.getImage(), "drawable", context.getPackageName()));
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView question, chosen, correct;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.result_question);
            chosen = view.findViewById(R.id.result_chosen);
            correct = view.findViewById(R.id.result_correct);
            image = view.findViewById(R.id.result_image);
        }
    }
}
