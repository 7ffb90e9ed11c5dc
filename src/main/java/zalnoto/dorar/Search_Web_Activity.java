/*
 * Search screen that sends a typed query to a web results page. init finds the views and wires the
 * back button. getData then attaches the two search triggers, the keyboard search action and the
 * search icon, both of which call performSearch. performSearch URL-encodes the query and opens
 * WebActivity with the built URL and a title. onCreate must call setContentView, init and getData
 * in that order, because each step needs the views the previous one made available.
 */
package zalnoto.dorar;

import Server_Side.Networks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Search_Web_Activity extends Activity {
    TextView textView_title,textView_empty;
    EditText editText_search;
    ImageView ImageView_search,ImageView_back;
    Networks network;





    @SuppressLint("NewApi")
    public void init(){
        network = new Networks(this);


        textView_title = (TextView)findViewById(R.id.textView_title);

         editText_search = (EditText)findViewById(R.id.editText_search);
        ImageView_search = (ImageView)findViewById(R.id.ImageView_search);
        ImageView_back= (ImageView)findViewById(R.id.ImageView_back);
        ImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });




    }
    void getData(){

        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    handled = true;
                }
                return handled;
            }
        });

        ImageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performSearch();
            }
        });

    }
    private void performSearch() {
        // The check is on the raw text, so a query made only of spaces still counts as non-empty
        // and is searched.
        if (editText_search.getText().toString().isEmpty()){
            Toast.makeText(Search_Web_Activity.this, "ادخل كلمة للبحث", Toast.LENGTH_SHORT).show();
        }else {

            String result = null;
            try {
                // URLEncoder with UTF-8 turns spaces into '+' and Arabic letters into %XX byte
                // sequences; for example "a b" becomes "a+b".
                result = URLEncoder.encode(editText_search.getText().toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = "http://www.greeting-cards.example/lang/arb/?s="+result;
            Log.d("search_link", url);
            Intent i = new Intent(Search_Web_Activity.this,WebActivity.class);
            i.putExtra("URL",url);
            // The title uses the raw, unencoded query so it reads normally on the next screen.
            i.putExtra("title","البحث عن "+editText_search.getText().toString());
            startActivity(i);

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        init();
        getData();

    }
}
