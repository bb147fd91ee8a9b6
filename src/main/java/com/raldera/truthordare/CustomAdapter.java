/*
 * Adapts a list of truth questions for a ListView, marks rows already answered, and lets the
 * player record an answer for a tapped row. The image map goes from row position to "Yes" or "No"
 * and chooses the done or forfeit icon. Tapping a row opens a dialog with that question. Either
 * button stores a Player record for MainActivity.player through databaseconnection, then closes
 * the dialog and the hosting activity.
 */
package com.raldera.truthordare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.truthordare.Util.Player;
import com.raldera.truthordare.Util.databaseconnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomAdapter extends BaseAdapter {

	public class Holder {
		TextView textview;
		ImageView img1;
	}

	Context context;
	ArrayList<String> list = new ArrayList<String>();
	HashMap<Integer, String> image = new HashMap<Integer, String>();
	LayoutInflater inflater;
	Dialog dialog1;
	Button done, forfeit;
	TextView que;
	databaseconnection obj = new databaseconnection();

	public CustomAdapter(Context context, ArrayList<String> list, HashMap<Integer, String> image) {
		this.context = context;
		this.list = list;
		this.image = image;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the question text; callers that need the text
		// read list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		// Each call inflates a new row and ignores convertView, so no icon state from an earlier
		// row carries over.
		View rowview = inflater.inflate(R.layout.customlistadapter, null);

		holder.img1 = (ImageView) rowview.findViewById(R.id.attempt);

		holder.textview = (TextView) rowview.findViewById(R.id.question);
		holder.textview.setText(list.get(position).toString());
		Log.d("imagelist", "" + image);
		// Mark rows already attempted as done or forfeited
		for (Map.Entry<Integer, String> entry : image.entrySet()) {
			Integer key = entry.getKey();
			String val = entry.getValue();
			// With image {3="Yes"}, only the row at position 3 shows ic_done; positions with no
			// entry or any other value keep the layout's default icon state.
			if (position == key) {
				if (val.equals("Yes")) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.img1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_done));
				}
				else if (val.equals("No")) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.img1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no));
				}
			}
		}
		rowview.setTag(position);
		rowview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1 = new Dialog(context);
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.doneorforfiet);
				dialog1.setCancelable(true);

				que = (TextView) dialog1.findViewById(R.id.que);
				done = (Button) dialog1.findViewById(R.id.done);
				forfeit = (Button) dialog1.findViewById(R.id.forfiet);

				que.setText(list.get((int) v.getTag()));
				// The buttons copy the row's tag, so in their handlers v is the button and
				// v.getTag() still gives the row position.
				done.setTag(v.getTag());
				forfeit.setTag(v.getTag());

				done.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String updatedque = list.get((int) v.getTag()).toString();
						// A completed truth is recorded as "1", "Truth", "Yes" plus the position
						// as text; forfeit below stores "0" and "No".
						Player obj1 = new Player(MainActivity.player, updatedque, "1", "Truth", "Yes", v.getTag().toString());
						obj.insertplayer(context, obj1);
						dialog1.dismiss();
						// context must be an Activity because it is cast and finished here, which
						// closes the list screen after each answer.
						Activity activity = (Activity) context;
						activity.finish();
					}
				});
				forfeit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String updatedque = list.get((int) v.getTag()).toString();
						Player obj1 = new Player(MainActivity.player, updatedque, "0", "Truth", "No", v.getTag().toString());
						obj.insertplayer(context, obj1);
						dialog1.dismiss();
						Activity activity = (Activity) context;
						activity.finish();
					}
				});

				dialog1.show();
			}
		});
		return rowview;
	}

}
