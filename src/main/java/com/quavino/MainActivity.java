/*
 * Hosts the app's tabs: a bottom navigation bar with five tabs, where picking a tab swaps a new
 * fragment into the content container, and the radio fragment is shown at start. A URL_TO_OPEN
 * extra from the launching intent is handed to each radio fragment it creates. Once the UI is set
 * up, it asks Firebase for an instance id and, if that succeeds, subscribes to the news topic. The
 * audio player service is told to stop whenever the activity stops.
 */
package com.quavino;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quavino.services.AudioPlayerService;

public class MainActivity extends AppCompatActivity {

    BottomNavigationBar mBottomNavigationBar;
    private Fragment mFragment = null;
    RadioFragment radioFragment;
    /**
     * Filled from the launching intent's extra in onCreate, so it is null when that extra is
     * absent; it is passed on unchanged.
     */
    String urlToOpen = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlToOpen = getIntent().getStringExtra("URL_TO_OPEN");
        // String.valueOf logs the text null instead of failing when the extra is absent.
        Log.d("url", String.valueOf(urlToOpen));
        setContentView(R.layout.activity_main);
        // Views must be found before setBottomBar, which adds tabs to the bar field.
        initializeViews();
        setBottomBar();
        if (getSupportActionBar()!=null) {

            ActionBar actionBar = getSupportActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.background));
            actionBar.setBackgroundDrawable(colorDrawable);
        }

            // Loads the radio tab's fragment at startup, with the same URL argument that the tab
            // listener passes for position 0.
            radioFragment = new RadioFragment();
            Bundle bundle = new Bundle();
            bundle.putString("URL_TO_OPEN",urlToOpen);
            radioFragment.setArguments(bundle);
            loadFragment(radioFragment);
        getFirebaseToken();

    }

    /**
     * The token itself is not read; only success is checked, and success starts the topic
     * subscription. A failure is logged and ends the chain.
     */
    private void getFirebaseToken(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        Log.d("TAG", "onComplete: Firebase Token received");

                        // Nested in the success branch, so the subscription is attempted only
                        // after an instance id was obtained.
                        FirebaseMessaging.getInstance().subscribeToTopic("news")
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        Log.d("TAG", "Success : "+ task.isSuccessful());
                                    }
                                });
                    }
                });
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Asks the audio player service to stop each time this activity stops, for example when
        // another app comes to the front.
        stopService(new Intent(this, AudioPlayerService.class));
    }

    private void setBottomBar() {
        BottomBarItem item_radio = new BottomBarItem(R.drawable.ic_radio, R.string.radio);
        BottomBarItem item_connect = new BottomBarItem(R.drawable.ic_right, R.string.connect);
        BottomBarItem item_listing = new BottomBarItem(R.drawable.ic_info, R.string.nprvs);
        BottomBarItem item_tv = new BottomBarItem(R.drawable.ic_film, R.string.tv);
        BottomBarItem item_recordings = new BottomBarItem(R.drawable.active_mic, R.string.recordings);

        // Tabs are added in this order, and the positions 0 to 4 in onSelect rely on it; for
        // example, 4 is the recordings tab.
        mBottomNavigationBar.addTab(item_radio);
        mBottomNavigationBar.addTab(item_connect);
        mBottomNavigationBar.addTab(item_listing);
        mBottomNavigationBar.addTab(item_tv);
        mBottomNavigationBar.addTab(item_recordings);

        mBottomNavigationBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Each selection builds a fresh fragment, and positions outside 0 to 4 do nothing.
                // setTheme runs before the swap, and only the recordings tab picks a different
                // style.
                switch (position) {
                    case 0:
                        setTheme(R.style.AppTheme);
                        RadioFragment radioFragment = new RadioFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("URL_TO_OPEN",urlToOpen);
                        radioFragment.setArguments(bundle);
                        loadFragment(radioFragment);
                        break;
                    case 1:
                        setTheme(R.style.AppTheme);
                        loadFragment(new ConnectFragment());
                        break;
                    case 2:
                        setTheme(R.style.AppTheme);
                        loadFragment(new ListingFragment());
                        break;
                    case 3:
                        setTheme(R.style.AppTheme);
                        loadFragment(new TVFragment());
                        break;
                    case 4:
                        setTheme(R.style.RecordTheme);
                        loadFragment(new FifthFragment());
                        break;
                }
            }
        });
    }

    private void loadFragment(Fragment mFragment) {
        // A null argument falls back to a new radio fragment, which carries no URL argument.
        if (mFragment == null)
            mFragment = new RadioFragment();

        // The parameter shadows the field, so the this qualifier is what records the shown
        // fragment.
        this.mFragment = mFragment;

        // create a FragmentManager
        FragmentManager fm = getSupportFragmentManager();

        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.contentContainer, mFragment);
        fragmentTransaction.commit(); // save the changes
    }

    private void initializeViews() {
        mBottomNavigationBar = findViewById(R.id.bottom_bar);
    }
}
