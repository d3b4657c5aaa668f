/*
 * Lists the answers recorded by the last quiz session, taken from the shared static
 * Utility.resultModelList, in a vertical RecyclerView. Both the back button and system back clear
 * that list before returning to CourseList, so the next session starts with no old entries.
 */
package com.galvinex.lndprofessional.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.adapter.ResultAdapter;
import com.galvinex.lndprofessional.utilities.Utility;

public class Result extends AppCompatActivity {

    Button backButton;
    RecyclerView recyclerView;
    ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        recyclerView = findViewById(R.id.result_list);
        backButton = findViewById(R.id.back_button);

        // The adapter receives Utility.resultModelList, which both exit paths below clear only
        // when leaving this screen.
        adapter = new ResultAdapter(this,Utility.resultModelList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.resultModelList.clear();
                Intent intent = new Intent(Result.this,CourseList.class);
                // CLEAR_TOP removes activities above an existing CourseList in the task, then this
                // screen finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Result.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared on system back as well as on the button, so either exit leaves the shared list
        // empty.
        Utility.resultModelList.clear();
        finish();
        startActivity(new Intent(Result.this,CourseList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


}
