/*
 * Fills the notes list with one row for each entry of the notes string-array resource.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.infodebe.calcyampesa.R;

public class NotesPage {

    public void bind(Activity activity, View view) {

        ListView lv_notes = view.findViewById(R.id.lvNotes);

        // Each row inflates list_item_note and puts its string into the tvNote view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_item_note, R.id.tvNote, activity.getResources().getStringArray(R.array.notes));
        lv_notes.setAdapter(adapter);
    }
}
