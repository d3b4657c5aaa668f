/*
 * Robolectric test that opens a new DBHELPER database and checks its seeded tables against the
 * string arrays in resources, reading each table in sub_id or q_id order. column collects the
 * first column of a query's rows.
 */
package com.galvinex.lndprofessional.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvinex.lndprofessional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHELPERTest {

    private static String[] column(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // The array is sized from the cursor's row count and filled at each row's position, so
            // the values keep the query's order; try-with-resources closes the cursor.
            String[] values = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                values[cursor.getPosition()] = cursor.getString(0);
            }
            return values;
        }
    }

    @Test
    public void newDatabaseIsSeededFromTheArrays() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DBHELPER(context).getReadableDatabase();
        String[] subjects = context.getResources().getStringArray(R.array.subjects);

        assertArrayEquals(subjects, column(db, "SELECT sub_name FROM SUBJECTS ORDER BY sub_id"));
        assertArrayEquals(context.getResources().getStringArray(R.array.math),
                column(db, "SELECT question FROM MATHQUESTIONS ORDER BY q_id"));
        assertArrayEquals(context.getResources().getStringArray(R.array.correct_english),
                column(db, "SELECT correct FROM ENGLISHQUESTION ORDER BY q_id"));
        assertArrayEquals(context.getResources().getStringArray(R.array.urdu_image),
                column(db, "SELECT image FROM URDUQUESTIONS ORDER BY q_id"));
        // Only the first distinct sub_id is compared, and it must equal the second entry of the
        // subjects array.
        assertEquals(subjects[1], column(db, "SELECT DISTINCT sub_id FROM URDUQUESTIONS")[0]);
    }
}
