package jp.co.weldero.app.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import jp.co.weldero.app.common.R;

/**
 * Shows the local ("private"), total and daily score lists handed in as String[] extras, one
 * tab button each; the menu button closes the screen.
 */
public class RankingActivity extends Activity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		listView = (ListView) findViewById(R.id.listView1);
		// The local list shows first, before any tab is touched.
		show("private");
		tab(R.id.imageButton1, "private");
		tab(R.id.imageButton2, "total");
		tab(R.id.imageButton3, "daily");
		findViewById(R.id.imageButton4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void tab(int id, final String list) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(list);
			}
		});
	}

	private void show(String list) {
		// A new adapter replaces the old one on the same list view. The intent must carry all
		// three arrays, because a missing one fails when its tab is shown.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.ranking_cell, R.id.textView1,
				getIntent().getStringArrayExtra(list)));
	}
}
