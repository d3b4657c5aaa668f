/*
 * Shows a list of StartModel entries as cards, each with a title and an image, and reacts to taps
 * by month name. onCreateViewHolder inflates one card layout, MyViewHolder caches its views, and
 * onBindViewHolder fills them and installs a click listener for that row. On a tap whose title
 * matches one of the handled month names, the listener builds a new interstitial ad, requests it,
 * and opens CourseList only if the device's current month is the tapped month; otherwise it shows
 * a "Select Current Month!" toast. All rows share the single mInterstitialAd field, which each
 * handled tap replaces.
 */
package com.galvinex.lndprofessional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.activities.CourseList;
import com.galvinex.lndprofessional.model.StartModel;

import java.util.Calendar;
import java.util.List;

/**
 * RecyclerView adapter over a caller-supplied list of StartModel rows, one card per row.
 */
public class StartAdapter extends RecyclerView.Adapter<StartAdapter.MyViewHolder> {

    /**
     * Used for Glide loads, toasts, building ads and starting CourseList, so it must stay valid
     * for as long as the adapter is in use.
     */
    Context context;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list contents.
     */
    List<StartModel> monthList;
    /**
     * Shared by every row and overwritten on each handled tap, so it refers only to the ad built
     * by the most recent tap.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Stores both arguments without checks; a null list would fail later in getItemCount.
     */
    public StartAdapter(Context context, List<StartModel> monthList) {
        this.context = context;
        this.monthList = monthList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself;
        // passing the parent still lets the layout's params resolve against it.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Runs again each time a holder is reused for another position; setting a new click listener
     * replaces the one from the previous binding, so a tap always acts on the row currently shown.
     */
    @Override
    public void onBindViewHolder(StartAdapter.MyViewHolder myViewHolder, final int i) {
        // Declared final so the anonymous listener below captures this row's model at bind time.
        final StartModel startModel = monthList.get(i);
        myViewHolder.tvtitle.setText(startModel.getTitle());
        // Glide loads getImg() into the card's image view, so a reused holder's image is replaced
        // by this row's image.
        Glide.with(context).load(startModel.getImg()).into(myViewHolder.imgMenu);

        // Picks a branch by exact, case-sensitive equals on the title; a title matching none of
        // the month names below does nothing when tapped.
        myViewHolder.cdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //January Button
                if (startModel.getTitle().equals("January")) {

                    // A fresh InterstitialAd is created on every tap of this card, replacing
                    // whatever the field held from an earlier tap.
                    mInterstitialAd = new InterstitialAd(context);
                    // The ad unit ID has to be set before loadAd is called on the instance.
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    // Starts the ad request; the result is reported later through the listener set
                    // below.
                    mInterstitialAd.loadAd(mAdRequest);

                    // Checks the instance just requested: if it already reports loaded it is shown
                    // at once; otherwise the user sees "Not Loaded".
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    // Both callbacks call show() on whichever instance mInterstitialAd holds when
                    // they fire, because they read the field rather than a local variable.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();


                        }
                    });

                    // Calendar.getInstance uses the device's default time zone and locale, so the
                    // result follows the device clock; MONTH is zero-based, e.g. in January get
                    // returns 0, which equals Calendar.JANUARY.
                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // As in every month's branch, the current month opens CourseList and any other
                    // shows the hint.
                    if (month == Calendar.JANUARY) {
                        // Navigation does not wait for the ad: the ad request and the CourseList
                        // launch both come from the same tap.
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        // Even when the month does not match, the ad request above has already
                        // been made, because it runs before this check.
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //FEB button
                else if (startModel.getTitle().equals("February")) {

                    // Same ad steps as the January branch, repeated here with their own local
                    // AdRequest.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    // In February get(Calendar.MONTH) returns 1, matching Calendar.FEBRUARY.
                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);
                    // CourseList opens only when the device's current month is February. Tapping
                    // it in any other month shows the hint instead.
                    if (month == Calendar.FEBRUARY) {

                        Intent intent = new Intent(context, CourseList.class);
                        context.startActivity(intent);

                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //MARCH button
                else if (startModel.getTitle().equals("March")) {

                    // Each branch repeats the ad request and month check word for word, so any
                    // change to that flow has to be made in every branch.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    // In March MONTH is 2, which equals Calendar.MARCH.
                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);
                    // Same rule as the other months: March opens CourseList, any other shows a hint.
                    if (month == Calendar.MARCH) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //APRIL button
                else if (startModel.getTitle().equals("April")) {
                    // Same ad steps; only the title string and the Calendar constant differ from
                    // the other branches.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.APRIL is 3, so the card opens CourseList only while the device date
                    // is in April.
                    if (month == Calendar.APRIL) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //May button
                else if (startModel.getTitle().equals("May")) {
                    // Reassigns the shared field, so a pending callback from an earlier tap's
                    // listener will then show this new instance instead.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.MAY is 4; tapped in any other month the card only shows the hint
                    // toast.
                    if (month == Calendar.MAY) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //August button
                else if (startModel.getTitle().equals("August")) {
                    // Same ad request and month check as the earlier branches, keyed on the title
                    // "August".
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.AUGUST is 7, so a device clock reading August gives 7 here and
                    // CourseList opens.
                    if (month == Calendar.AUGUST) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //September button
                else if (startModel.getTitle().equals("September")) {
                    // Same steps as the other branches, here keyed on the title "September".
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.SEPTEMBER is 8; any other month value falls to the hint toast.
                    if (month == Calendar.SEPTEMBER) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //October button
                else if (startModel.getTitle().equals("October")) {
                    // Same steps again; the title must equal "October" exactly, so "october" would
                    // reach none of the branches.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.OCTOBER is 9.
                    if (month == Calendar.OCTOBER) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }
                // November button
                else if (startModel.getTitle().equals("November")) {
                    // Same ad request and month check, keyed on the title "November".
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.NOVEMBER is 10.
                    if (month == Calendar.NOVEMBER) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

                //December button
                else if (startModel.getTitle().equals("December")) {
                    // Last branch in the chain; a title that fails this comparison falls through
                    // and the tap does nothing.
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest mAdRequest = new AdRequest.Builder().build();

                    mInterstitialAd.loadAd(mAdRequest);

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(context, "Not Loaded", Toast.LENGTH_SHORT).show();
                    }


                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);

                    // Calendar.DECEMBER is 11, the highest MONTH value in the Gregorian calendar.
                    if (month == Calendar.DECEMBER) {
                        context.startActivity(new Intent(context, CourseList.class));
                    } else {
                        Toast.makeText(context, "Select Current Month!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Row count comes straight from the list given to the constructor; an empty list shows no
     * cards.
     */
    @Override
    public int getItemCount() {
        return monthList.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; fields are package-private
     * except tvtitle.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvtitle;
        ImageView imgMenu;
        CardView cdview;

        /**
         * Looks up the three views once per holder so binding does not repeat findViewById; the
         * IDs must exist in R.layout.raw or these fields are null and binding fails.
         */
        public MyViewHolder(View view) {
            super(view);
            tvtitle = view.findViewById(R.id.tvmenutitle1);
            imgMenu = view.findViewById(R.id.imgmenu1);
            cdview = view.findViewById(R.id.card_view1);
        }

    }

}
