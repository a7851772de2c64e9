/*
 * Shows a saved note in a lined editor, filled from the extras the launching screen sent. The
 * notes button opens SavedNotes and passes the same values back.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class EditNotes extends Activity{
	
	Button notes,save;
	LinedEditText etnote;
	
	//Get Value from previous screen
	String amharic;
	String pageno;
	String notetext;
	int pageposition;
	String chaptername;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setcontentview();
		
	}
	private void setcontentview() {
		setContentView(R.layout.editsavednote);
		
		// The screen must be started with extras, or getExtras() returns null and the reads below
		// throw; each value is read once, at creation.
		Intent intent = getIntent();
		amharic=intent.getExtras().getString("amharic");
		pageno=intent.getExtras().getString("pageno");
		pageposition=intent.getExtras().getInt("pageposition");
		chaptername=intent.getExtras().getString("chaptername");
		notetext=intent.getExtras().getString("note");
		
		
		notes=findViewById(R.id.editnote_notes);
		save=findViewById(R.id.editnote_save);
		etnote=findViewById(R.id.etnote);
		etnote.setText(notetext);
		
		notes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NotesScreen();
				
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
	}
	protected void NotesScreen()
	{
		Intent ii=new Intent(EditNotes.this,SavedNotes.class);
		// Passes the note text received at start, not what the user has typed into etnote.
		ii.putExtra("note", notetext);
		ii.putExtra("amharic", amharic);
		ii.putExtra("pageno", pageno);
		ii.putExtra("pageposition", pageposition);
		ii.putExtra("chaptername", chaptername);
		startActivity(ii);
		
		
	}

}
