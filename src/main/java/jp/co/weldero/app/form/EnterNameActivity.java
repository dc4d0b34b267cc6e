/*
 * Shows a one-field name entry screen: a name passed in EXTRA_NAME is prefilled with the cursor at
 * its end, and the soft keyboard is opened half a second after creation. The OK button returns a
 * non-empty name under the same extra key with RESULT_OK. The other button just closes the screen
 * without setting a result.
 */
package jp.co.weldero.app.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import jp.co.weldero.app.common.R;

public class EnterNameActivity extends Activity {
	public static final String EXTRA_NAME = "name";

	private EditText edit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.enter_name);
		setTitle("名前を入力");

		final String t = getIntent().getStringExtra(EXTRA_NAME);
		edit = (EditText)findViewById(R.id.editText1);
		if (t != null) {
			edit.setText(t);
			edit.setSelection(t.length());
		}

		// The keyboard request runs 500 ms after onCreate through a Handler on the main thread
		// rather than at once, and openIME does nothing while edit is null.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openIME();
			}
		}, 500);

		Button button1 = (Button)findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String t = ((EditText)findViewById(R.id.editText1)).getText().toString();
				// An empty field leaves the button inert: nothing is returned and the screen stays
				// open.
				if (t.length() > 0) {
					// The launching intent is reused, so any other extras it carried go back with
					// the result.
					Intent intent = getIntent();
					intent.putExtra(EXTRA_NAME, t);
					setResult(RESULT_OK, intent);
					finish();
					closeIME();
				}
			}
		});

		Button button2 = (Button)findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				closeIME();
			}
		});
	}

    private void closeIME() {
    	if (edit != null) {
	        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    	}
    }

    private void openIME() {
    	if (edit != null) {
	        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	        inputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    	}
    }

}
