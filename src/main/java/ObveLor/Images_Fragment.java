/*
 * Builds a screen whose text comes from two chained downloads. onCreateView inflates the layout,
 * init binds the views and font, and getData, after a connectivity check, starts HttpAsyncTask on
 * Constant.Images_URL. Its onPostExecute parses the JSON with Gson and passes a non-empty list to
 * setArraylistData, which derives a text URL and starts GetStringFromUrl. That task stores the
 * download in the shared cardText field and shows it in Text; reload repeats init and getData, so
 * the whole chain runs again.
 */
package ObveLor;

import Model.Images_Model;

import Server_Side.Constant;
import Server_Side.JsonUtils;
import Server_Side.Networks;

import zalnoto.dorar.R;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches a JSON list of image paths, then downloads the text file paired with the second entry
 * (the only one, when the list has one) and shows it with copy, share and reload actions.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class Images_Fragment extends Fragment implements View.OnClickListener {
    // Inflated view from onCreateView; init, the click handler and the tasks' toasts all reach
    // views and a Context through it, so it must be set before init runs.
    View rootView;
    TextView Text, Copy, Share;
    TextView ImageTitle;
    TextView ImageView_reload;
    // Written by GetStringFromUrl.doInBackground on a worker thread and read by its onPostExecute
    // on the UI thread to fill Text.
    String cardText;
    // Shared by every getView call and its Picasso callback; the callback reads this field when it
    // fires, so it sees the holder from the most recent getView call.
    ViewHolder viewHolder;

    ProgressBar progressBar;

    SweetAlertDialog pDialog;

    // Created in init; getData uses it for the connectivity check, so init must run before
    // getData.
    Networks network;

    // Looks up the views inside rootView, so it needs the inflated layout; reload calls it again,
    // which builds a new Networks and reloads the font from assets.
    @SuppressLint("NewApi")
    public void init() {

        network = new Networks(getActivity());

        Text = (TextView) rootView.findViewById(R.id.textview);
        Copy = (TextView) rootView.findViewById(R.id.copy);
        Share = (TextView) rootView.findViewById(R.id.share);
        ImageView_reload = (TextView) rootView.findViewById(R.id.ImageView_reload);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        Text.setMovementMethod(new ScrollingMovementMethod());
        // One Typeface from the app's assets is shared by the text, both action labels and the
        // reload label.
        Typeface type = Typeface.createFromAsset(rootView.getContext().getAssets(), "font/GE SS Text Medium.otf");
        Text.setTypeface(type);
        Copy.setTypeface(type);
        Share.setTypeface(type);
        ImageView_reload.setTypeface(type);
    }


    // With connectivity, starts the list fetch, whose result arrives later in
    // HttpAsyncTask.onPostExecute; without it, only a toast is shown and Text keeps whatever it
    // already holds.
    void getData() {

        if (network.isInternetAvailable()) {

            new HttpAsyncTask().execute(Constant.Images_URL);

        } else {
            Toast.makeText(getActivity(), getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.category_layout, container, false);
        init();
        getData();
        return rootView;
    }


    // Requires a non-empty list: with none, size() - 1 is -1 and get throws; HttpAsyncTask only
    // calls this when the list is not empty.
    private void setArraylistData(List<String> category) {
        new Category_Adapter(getActivity(), category);
        String url = category.get(Math.min(1, category.size() - 1)).replace("http://", "");

        url = Constant.Server_social_URL + url;
        // String.replace swaps every ".jpg" occurrence in the URL, not only a trailing extension.
        url = url.replace(".jpg", ".txt");

        new GetStringFromUrl().execute(url);


        // The listeners are attached only here, so Copy, Share and reload respond only once a list
        // has been fetched and parsed.
        Copy.setOnClickListener(this);
        Share.setOnClickListener(this);
        ImageView_reload.setOnClickListener(this);
    }

    // Works on the text currently shown: copy puts it on the clipboard and confirms with a toast,
    // share offers it through a system chooser, and reload restarts the whole fetch chain.
    @Override
    public void onClick(View v) {
        String text = Text.getText().toString();
        switch (v.getId()) {
            case R.id.copy:
                if (text != null) {
                    ClipboardManager clipboard = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("\u062A\u0645 \u0646\u0633\u062E \u0627\u0644\u0646\u0635 \u0625\u0644\u0649 \u0627\u0644\u062D\u0627\u0641\u0638\u0629 \u060C \u0627\u0636\u063A\u0637 \u0627\u0644\u0623\u0645\u0631 (\u0644\u0635\u0642) \u0644\u0627\u0633\u062A\u062E\u062F\u0627\u0645\u0647 ", text);
                    clipboard.setPrimaryClip(clip);

                    //Toast message
                    Toast.makeText(getContext(), "\u062A\u0645 \u0646\u0633\u062E \u0627\u0644\u0646\u0635 \u0625\u0644\u0649 \u0627\u0644\u062D\u0627\u0641\u0638\u0629 \u060C \u0627\u0636\u063A\u0637 \u0627\u0644\u0623\u0645\u0631 (\u0644\u0635\u0642) \u0644\u0627\u0633\u062A\u062E\u062F\u0627\u0645\u0647", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "\u064A\u0631\u062C\u0649 \u0625\u0639\u0627\u062F\u0629 \u0627\u0644\u0645\u062D\u0627\u0648\u0644\u0629", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share:
                if (text != null) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // ACTION_SEND with text/plain and EXTRA_TEXT lets any app that accepts shared
                    // plain text receive it; the subject is left empty.
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(sharingIntent, "\u0645\u0634\u0627\u0631\u0643\u0629 \u0639\u0628\u0631"));
                } else {
                    Toast.makeText(getContext(), "\u064A\u0631\u062C\u0649 \u0625\u0639\u0627\u062F\u0629 \u0627\u0644\u0645\u062D\u0627\u0648\u0644\u0629", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ImageView_reload:
                init();
                getData();
                break;
        }
    }

    // Downloads the text at params[0] and returns it, or null when any step throws; onPostExecute
    // turns null into a retry toast.
    private class GetStringFromUrl extends AsyncTask<String, Void, String> {

        // Show the progress bar before starting the background thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hidden again once the download ends, whether it succeeded or failed.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // A new client per download; BufferedHttpEntity reads the whole response body into
                // memory before any line is read.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity entity = response.getEntity();
                BufferedHttpEntity buf = new BufferedHttpEntity(entity);

                InputStream is = buf.getContent();

                // No charset is given, so bytes are decoded with the platform default.
                BufferedReader r = new BufferedReader(new InputStreamReader(is));

                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops each line terminator and one "\n" is appended instead, so
                // "a\r\nb" becomes "a\nb\n" and every non-empty result ends with a newline.
                while ((line = r.readLine()) != null) {
                    total.append(line + "\n");
                }
                // Kept in the field as well as returned; onPostExecute shows the field, which
                // holds the same string whenever the result is non-null.
                cardText = total.toString();

                Log.i("Get URL", "Downloaded string: " + cardText);
                return cardText;
            } catch (Exception e) {
                Log.e("Get Url", "Error in downloading: " + e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                Log.e("Get Url", "\"Error in downloading. Please try again.");
                Toast.makeText(rootView.getContext(), "\u064A\u0631\u062C\u0649 \u0625\u0639\u0627\u062F\u0629 \u0627\u0644\u0645\u062D\u0627\u0648\u0644\u0629", Toast.LENGTH_SHORT).show();
            } else {
                Text.setText(cardText);
            }
        }
    }

    // Fetches the list JSON through JsonUtils.getJSONString on a worker thread; parsing and UI
    // updates happen in onPostExecute on the UI thread.
    class HttpAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result, malformed JSON or a missing Data list all end up in the catch below,
            // which logs them and asks for a retry. An empty list is skipped silently.
            try {
                Log.d("insert result ", result);
                Gson gson = new Gson();
                Images_Model response = gson.fromJson(result, Images_Model.class);
                if (!response.getData().isEmpty()) {
                    setArraylistData(response.getData());
                }
            } catch (Exception e) {
                Log.d("error", "" + e.getMessage());
                Toast.makeText(rootView.getContext(), "\u064A\u0631\u062C\u0649 \u0625\u0639\u0627\u062F\u0629 \u0627\u0644\u0645\u062D\u0627\u0648\u0644\u0629", Toast.LENGTH_SHORT).show();
            } finally {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }


        }
    }


    // Adapts the list of image paths to rows, each loading Constant.Server_social_URL plus its
    // entry through Picasso; item ids are simply positions.
    class Category_Adapter extends BaseAdapter {

        private Context mContext;
        private List<String> Items = new ArrayList<String>();
        ImageLoader im;

        public Category_Adapter(Context c, List<String> list) {
            this.mContext = c;
            Items = list;
            im = ImageLoader.getInstance();
        }

        public int getCount() {
            return Items.size();
        }

        public Object getItem(int position) {
            return Items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and the ViewHolder stored in its tag when given one; otherwise
         * inflates a row and tags it with a new holder.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.category_row, null);
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String uri = Constant.Server_social_URL + Items.get(position);
            // The image view's tag remembers the last URI requested, so a recycled row asked for
            // the same URI skips the reload; any other URI starts a Picasso load with the loading
            // placeholder.
            if (viewHolder.imageView_cat_image.getTag() == null || !viewHolder.imageView_cat_image.getTag().equals(uri)) {
                viewHolder.imageView_cat_image.setTag(uri);
                Picasso.with(getActivity()).load(uri).placeholder(R.drawable.loading).into(viewHolder.imageView_cat_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Hides the spinner of whatever holder the field refers to when the load
                        // completes; on error the spinner is left as it is.
                        viewHolder.progressBar_image.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
            return v;
        }
    }

    // Holds views of a row layout for reuse through the row's tag; the constructor binds
    // progressBar_image by id.
    public class ViewHolder {
        public ImageView imageView_cat_image;
        public ProgressBar progressBar_image;
        public TextView textView_title;

        public ViewHolder(View v) {
            progressBar_image = (ProgressBar) v.findViewById(R.id.progressBar_image);
        }
    }
}
