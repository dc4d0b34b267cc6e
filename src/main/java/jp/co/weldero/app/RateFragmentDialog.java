/*
 * A dialog asking the player to rate the app, using the layout and three button ids held in
 * Global. The first button opens the store page for this package and then closes the dialog. The
 * second saves rateNeverShow in the default preferences, which stops BaseActivity from counting
 * launches for the prompt. The third only closes the dialog, and onCreateDialog sets its title.
 */
package jp.co.weldero.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

public class RateFragmentDialog extends DialogFragment {
	private static final String TAG = RateFragmentDialog.class.getSimpleName();

	public RateFragmentDialog() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;

		v = inflater.inflate(Global.dialog, container, false);
		Button ok = (Button) v.findViewById(Global.b1);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					try{
						// getClass here is the anonymous listener, which lives in the same package
						// as this dialog.
						String s = "market://details?id=" + this.getClass().getPackage().getName();
						android.util.Log.v(TAG,s);
						Uri uri = Uri.parse(s);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						// Any failure to start the store, such as no app handling the URI, is
						// swallowed so the dialog still closes.
						startActivity(it); 
					}catch(Exception e) {
					}
					RateFragmentDialog.this.getDialog().dismiss();
			}
		});
		Button neverShow = (Button) v.findViewById(Global.b2);
		neverShow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
				editor.putBoolean("rateNeverShow",true);
				// Written to the default shared preferences, the same store BaseActivity.onCreate
				// reads this key from.
				editor.commit();
				RateFragmentDialog.this.getDialog().dismiss();
			}
		});
		Button cancel = (Button) v.findViewById(Global.b3);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RateFragmentDialog.this.getDialog().dismiss();
			}
		});
		return v;
	}
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		d.setTitle("評価お願いします！");
		return d;
	}
}
