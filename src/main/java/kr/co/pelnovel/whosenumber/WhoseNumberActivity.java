/*
 * Runs a dial-pad screen that searches the phone's contacts for numbers containing the digits
 * typed so far and lists the matches. clickNumber appends the clicked button's label to the number
 * display, deleteNumber removes its last character, and a long press on the delete button clears
 * it. Each then calls displayResult, which rebuilds the contact list from scratch and installs a
 * new ContactAdapter on the list view. A banner ad is loaded once when the screen is created.
 */
package kr.co.pelnovel.whosenumber;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class WhoseNumberActivity extends Activity {

    TextView tv;
    ListView lv;
    ArrayList<Contact> contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // tv holds the typed number; displayResult reads its text as the search key.
        tv = (TextView)findViewById(R.id.display_number);
        lv = (ListView)findViewById(R.id.lv);

        ImageButton  deleteBtn= (ImageButton)findViewById(R.id.btn_delete);
        deleteBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tv.setText("");
                displayResult();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    public void clickNumber(View v ) {
        // The button's own label is the text appended, e.g. display 01 plus button 0 gives 010.
        String value = ((Button)v).getText().toString();

         String currentValue = tv.getText().toString();
         tv.setText(currentValue + value);

        displayResult();

    }

    public void deleteNumber(View v ) {

        String currentValue = tv.getText().toString();
        int currentLength = currentValue.length();
        // On an empty display there is nothing to remove, and the list is left as it is.
        if( currentLength != 0 ) {
            String newString = currentValue.substring(0, currentLength - 1);
            tv.setText(newString);


            displayResult();
        }




    }

    public void displayResult() {

        final String newValue = tv.getText().toString();

        contacts = new ArrayList<Contact>();
        // Fewer than three characters leaves the list empty, so the view clears; e.g. 01 shows
        // nothing, while 010 runs the query.
        if( newValue.length() >= 3 ) {
            // data1 is the phone number column; the typed value is bound as an argument wrapped in
            // %, so 010 becomes %010% and matches numbers containing 010 anywhere.
            Cursor people = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "data1 LIKE ?", new String[] { "%" + newValue + "%" }, null);

            while (people.moveToNext()) {
                String name = people.getString(people.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = people.getString(people.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                Contact contact = new Contact();
                contact.setName(name);
                contact.setNumber(number);
                contacts.add(contact);
            }
            people.close();
        }


        // A new adapter on each call replaces all old rows instead of updating them.
        ContactAdapter adapter = new ContactAdapter(this, R.layout.row, contacts );

        lv.setAdapter(adapter);


    }
}
