/*
 * Checks an admin's phone number and password against records in the Firebase Realtime Database
 * and opens AdminActivity when they match. onCreate binds the input fields and points reff at the
 * AdminLogin node. The login button's click handler reads both fields and does one read of the
 * child keyed by the phone number. The result arrives asynchronously in onDataChange, which picks
 * one of three outcomes and announces each with a toast, while onCancelled reports a failed read.
 */
package com.belralor.manipurgasnews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdminLoginActivity extends AppCompatActivity
{
    private EditText etloginphonenumber;
    private EditText etloginpassword;
    private Button btnlogin;
    private Button btnnext;
    private CheckBox chkBoxRememberme;
    private DatabaseReference reff;
    private ProgressDialog loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminlogin);

        etloginphonenumber = findViewById(R.id.et_Login_PhoneNumber);
        etloginpassword = findViewById(R.id.et_Login_Password);
        btnlogin = findViewById(R.id.btn_Login);
        loadingBar = new ProgressDialog(this);
        // Every admin record sits directly under AdminLogin, keyed by phone number, so a lookup
        // needs no query or scan.
        reff = FirebaseDatabase.getInstance().getReference().child("AdminLogin");
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String phone = etloginphonenumber.getText().toString();
                // Declared final so the anonymous listener below can read it when the asynchronous
                // result arrives, after onClick has already returned.
                final String password = etloginpassword.getText().toString();
                // A single-value read fires once and is then detached, so each click makes one
                // lookup and leaves no listener behind.
                reff.child(phone).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // A missing child means no admin is stored under that phone number, which
                        // leads to the else branch.
                        if(dataSnapshot.exists())
                        {
                            AdminLogin admin = dataSnapshot.getValue(AdminLogin.class);
                            // The typed password must equal the stored one exactly, including
                            // case: "Abc" does not match "abc".
                            if (password.equals(admin.getPassword()))
                            {
                                Toast.makeText(AdminLoginActivity.this,"Loggedin Successfully", Toast.LENGTH_SHORT).show();
                                Intent myIntent = new Intent(AdminLoginActivity.this,AdminActivity.class);
                                // This activity is not finished, so pressing back from
                                // AdminActivity returns to the login form.
                                startActivity(myIntent);
                            }
                            else
                            {
                                Toast.makeText(AdminLoginActivity.this,"Enter Correct Password", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {

                                Toast.makeText(AdminLoginActivity.this,"Phone No. Doesn't Exits", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError)
                    {
                        Toast.makeText(AdminLoginActivity.this,"Login Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
