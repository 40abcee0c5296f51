/*
 * Screen with no layout of its own that reads the database node named by node once. If the node
 * holds data, it opens GasBrowseDetailActivity with that edition's URL and date as extras; if the
 * node is empty, it shows a toast. Either way it finishes itself. A subclass picks another node by
 * setting node in its constructor, which runs before onCreate reads it.
 */
package com.belralor.manipurgasnews;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GasTodayActivity extends AppCompatActivity
{
    /**
     * This field is protected and not final so that a subclass constructor can replace it before
     * onCreate uses it as the path.
     */
    protected String node = "GasToday";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseDatabase.getInstance().getReference(node).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists())
                {
                    Gas gas = dataSnapshot.getValue(Gas.class);
                    Intent intent = new Intent(GasTodayActivity.this,GasBrowseDetailActivity.class);
                    intent.putExtra("gasbrowseUrl",gas.getGasUrl());
                    intent.putExtra("gasbrowseDate",gas.getGasDate());
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(GasTodayActivity.this,"No Gas Uploaded Yet", Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError)
            {

            }
        });
    }
}
