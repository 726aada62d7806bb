/*
 * Shows each Contact as a row with its name and number, plus a button that starts a phone call to
 * that number. getView reuses a recycled row view when one is given and rewrites its text and
 * button listener for the current position.
 */
package kr.co.pelnovel.whosenumber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactAdapter extends ArrayAdapter<Contact> {
    private LayoutInflater inflater;
    private ArrayList<Contact> contacts;
    private Context context;

    public ContactAdapter(Context context, int textViewResourceId, ArrayList<Contact> objects) {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keeps the same list that was passed to the superclass, so getView reads exactly the
        // items the adapter counts.
        contacts = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflates a new row only when no recycled view is offered; otherwise the old row is
            // reused and overwritten below.
            convertView = inflater.inflate(R.layout.row, null);
        }

        Contact contact = contacts.get(position);
        // A null entry leaves a recycled row showing whatever it held before.
        if (contact != null) {
            TextView nameTv = (TextView) convertView.findViewById(R.id.name);
            nameTv.setText(contact.getName());

            TextView phoneTv = (TextView) convertView.findViewById(R.id.display_number);
            phoneTv.setText(contact.getNumber());

            // Rebound on every call, so a recycled row always dials the contact it now shows.
            ImageButton btnSelect = (ImageButton) convertView.findViewById(R.id.btn_select);
            btnSelect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    // Reads the number by position when clicked, e.g. number 0101234 gives the URI
                    // tel:0101234; ACTION_CALL dials at once and needs the call-phone permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contacts.get(position).getNumber()));
                    // Lets startActivity launch from a Context that is not itself an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }

}
