/*
 * Wraps a reusable AlertDialog.Builder that shows a titled message with one button, which cancels
 * the dialog.
 */
package reminder;

import zalnoto.dorar.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonAlert {
	private AlertDialog.Builder builder;
	final static int EMPTY_NAME = 1;

	@SuppressWarnings("deprecation")
	CommonAlert(Context context) {
		builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert_title);
		builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}

	public void showMessage(int type) {
		switch (type) {
		// Only EMPTY_NAME sets a message. Any other type shows the dialog with whatever message
		// the builder last held.
		case EMPTY_NAME:
			builder.setMessage(R.string.empty_name_info);
			break;
		}
		builder.create().show();
	}
}
