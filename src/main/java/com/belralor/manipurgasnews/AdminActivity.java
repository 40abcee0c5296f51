/*
 * Publishes a new edition from the admin screen. Each tap on the upload button reads the date and
 * URL fields, then reads the GasToday node once. It copies what GasToday held into GasYesterday,
 * overwrites GasToday with a Gas built from the two fields, and appends a GasBrowse entry under a
 * new push key. All writes happen inside the read callback, so GasYesterday receives the GasToday
 * value from before this upload.
 */
package com.belralor.manipurgasnews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdminActivity extends AppCompatActivity
{
    private EditText etadmindate;
    private EditText etadminurl;
    private Button btnupload;
    private DatabaseReference reff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        etadmindate = findViewById(R.id.et_Admin_Date);
        etadminurl = findViewById(R.id.et_Admin_Url);
        btnupload = findViewById(R.id.btn_Admin_Upload);
        reff = FirebaseDatabase.getInstance().getReference();
        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The text is read at the moment of the click, and it is final so the callback
                // below can capture it.
                final String date = etadmindate.getText().toString();
                final String url = etadminurl.getText().toString();
                reff.child("GasToday").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists())
                        {
                            // This step is skipped while GasToday is empty, so the first upload
                            // leaves GasYesterday as it was.
                            reff.child("GasYesterday").setValue(dataSnapshot.getValue(Gas.class));
                        }
                        reff.child("GasToday").setValue(new Gas(date, url));
                        // push() adds a new child every time, so uploading the same date twice
                        // gives two browse entries.
                        reff.child("GasBrowse").push().setValue(new GasBrowse(date, url));
                        Toast.makeText(AdminActivity.this,"Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError)
                    {

                    }
                });
            }
        });
    }
}
