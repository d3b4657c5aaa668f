/*
 * Builds and seeds a local SQLite quiz database from string-array resources. The constructor loads
 * every array into fields first, because onCreate, run by SQLiteOpenHelper only when the database
 * file does not yet exist, reads those fields to fill the tables. onCreate makes one subject table
 * and three question tables with identical columns. It then inserts one row per Urdu, Math and
 * English question, and after that one row per subject. Each question's options, answer and image
 * come from parallel arrays at the same index.
 */
package com.galvinex.lndprofessional.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvinex.lndprofessional.R;

public class DBHELPER extends SQLiteOpenHelper {

    /**
     * Name of the database file and schema version passed to SQLiteOpenHelper; raising the version
     * makes it call onUpgrade rather than onCreate on devices that already have the file.
     */
    private static final String dbname = "LND";
    private static final int version = 1;
    /**
     * Must hold at least three entries, since onCreate reads indices 0, 1 and 2 directly.
     */
    private String[] subjects;
    private String[] mathQuestions;
    private String[] mathOptionA;
    private String[] mathOptionB;
    private String[] mathOptionC;
    private String[] correctMath;
    String[] englishQuestions;
    String[] englishOptionA;
    String[] englishOptionB;
    String[] englishOptionC;
    String[] correctEnglish;
    String[] urduQuestions;
    String[] urduOptionA;
    String[] urduOptionB;
    String[] urduOptionC;
    String[] correctUrdu;

    private String[] mathimages;
    String[] englishimages;
    String[] urduimages;

    /**
     * All arrays are read here, every time a helper is built, even when the database already
     * exists and onCreate will not run. Within one subject, index i of the question, option,
     * answer and image arrays describes the same question.
     */
    public DBHELPER(Context context) {
        super(context, dbname, null, version);

        subjects = context.getResources().getStringArray(R.array.subjects);
        mathQuestions = context.getResources().getStringArray(R.array.math);
        mathOptionA = context.getResources().getStringArray(R.array.option1_math);
        mathOptionB = context.getResources().getStringArray(R.array.option2_math);
        mathOptionC = context.getResources().getStringArray(R.array.option3_math);

        correctMath = context.getResources().getStringArray(R.array.correct_math);


        mathimages = context.getResources().getStringArray(R.array.math_image);
        englishimages = context.getResources().getStringArray(R.array.image_english);
        urduimages = context.getResources().getStringArray(R.array.urdu_image);


        englishQuestions = context.getResources().getStringArray(R.array.english);
        englishOptionA = context.getResources().getStringArray(R.array.option1_english);
        englishOptionB = context.getResources().getStringArray(R.array.option2_english);
        englishOptionC = context.getResources().getStringArray(R.array.option3_english);
        correctEnglish = context.getResources().getStringArray(R.array.correct_english);


        urduQuestions = context.getResources().getStringArray(R.array.urdu);
        urduOptionA = context.getResources().getStringArray(R.array.option1_urdu);
        urduOptionB = context.getResources().getStringArray(R.array.option2_urdu);
        urduOptionC = context.getResources().getStringArray(R.array.option3_urdu);
        correctUrdu = context.getResources().getStringArray(R.array.correct_urdu);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The English table is named ENGLISHQUESTION, without a trailing S, unlike the other two;
        // queries must use that exact name.
        db.execSQL("CREATE TABLE SUBJECTS(sub_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_name TEXT)");
        db.execSQL("CREATE TABLE MATHQUESTIONS(q_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_id INTEGER, question TEXT, optiona TEXT, optionb TEXT, optionc TEXT, correct TEXT, image TEXT)");
        db.execSQL("CREATE TABLE URDUQUESTIONS(q_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_id INTEGER, question TEXT, optiona TEXT, optionb TEXT, optionc TEXT, correct TEXT, image TEXT)");
        db.execSQL("CREATE TABLE ENGLISHQUESTION(q_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_id INTEGER, question TEXT, optiona TEXT, optionb TEXT, optionc TEXT, correct TEXT, image TEXT)");


        // The loop bound comes from the question array only, so every other Urdu array must be at
        // least as long. Otherwise indexing throws, and onCreate fails inside the transaction
        // SQLiteOpenHelper wraps around it, so creation is retried on the next open.
        for (int i = 0; i < urduQuestions.length; i++) {
            ContentValues cv = new ContentValues();
            // Stores the subjects entry at index 1 itself, not a row id; Math uses index 2 and
            // English index 0.
            cv.put("sub_id", subjects[1]);
            cv.put("question", urduQuestions[i]);
            cv.put("optiona", urduOptionA[i]);
            cv.put("optionb", urduOptionB[i]);
            cv.put("optionc", urduOptionC[i]);
            cv.put("correct", correctUrdu[i]);
            cv.put("image", urduimages[i]);

            // insert returns -1 on failure and the result is not checked, so a failing row is
            // skipped without stopping the loop.
            db.insert("URDUQUESTIONS", null, cv);
        }


        for (int i = 0; i < mathQuestions.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("sub_id", subjects[2]);
            cv.put("question", mathQuestions[i]);
            cv.put("optiona", mathOptionA[i]);
            cv.put("optionb", mathOptionB[i]);
            cv.put("optionc", mathOptionC[i]);
            cv.put("correct", correctMath[i]);
            cv.put("image", mathimages[i]);
            db.insert("MATHQUESTIONS", null, cv);
        }

        for (int i = 0; i < englishQuestions.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("sub_id", subjects[0]);
            cv.put("question", englishQuestions[i]);
            cv.put("optiona", englishOptionA[i]);
            cv.put("optionb", englishOptionB[i]);
            cv.put("optionc", englishOptionC[i]);
            cv.put("correct", correctEnglish[i]);
            cv.put("image", englishimages[i]);

            db.insert("ENGLISHQUESTION", null, cv);
        }

        // Inserted into an empty table, so AUTOINCREMENT gives sub_id 1 to subjects[0], 2 to
        // subjects[1] and so on, following array order.
        for (int i = 0; i < subjects.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("sub_name", subjects[i]);

            db.insert("SUBJECTS", null, cv);
        }

    }

    /**
     * Left empty, so a version bump keeps the existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
