/*
 * Shows a one-column list of preset quotes chosen by an integer "quotes" extra, lets the user tap
 * a row or type into an edit field, and returns the edited text to the caller as the activity
 * result. onCreate binds the views, wires the done icon, picks one of eight string arrays for
 * QuoteListAdapter, and then calls loadBannerAd. The edit field is the state shared by the two
 * paths: a row tap only copies that row's text into it, and only the done icon reads it and
 * finishes the activity with RESULT_OK. loadBannerAd uses app-wide ad settings and a static flag
 * in Splashscreen to decide which banner view, if any, goes into the banner layout. onResume sets
 * a static flag in AppAdsTextOpenManager and reports the screen name to Firebase Analytics.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;

public class ActivityLifofquotes extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until setContentView and bind have
     * run.
     */
    @BindView(R.id.RvCatlist)
    RecyclerView RvCatlist;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    /**
     * Not bound by annotation; it is looked up in onCreate, written by every row tap in
     * QuoteListAdapter, and read by the done icon's handler, which returns whatever it holds at
     * that moment.
     */
    EditText quoteEditText;
    /**
     * Category 0, and also the list shown when the caller passes no "quotes" extra, because
     * getIntExtra falls back to 0. Each entry carries its own surrounding double-quote characters,
     * so the marks appear in the row and in the returned text; an embedded \n turns an entry into
     * several displayed lines.
     */
    public String[] motivationalQuotes = {
            "\"Your limitation—it’s only your imagination..\"",
            "\"Push yourself, because no one else is going to do it for you.\"",
            "\"Sometimes later becomes never. Do it now.\"",
            "\"Great things never come from comfort zones.\"",
            "\"Your time is limited, so don’t waste it living someone else’s life.\"",
            "\"Dream it.\nWish it.\nDo it.\"",
            "\"Success doesn’t just find you. You have to go out and get it.\"",
            "\"The harder you work for something, the greater you’ll feel when you achieve it.\"",
            "\"Don’t stop when you’re tired. Stop when you’re done.\"",
            "\"Do something today that your future self will thank you for.\"",
            "\"It’s going to be hard, but hard does not mean impossible.\"",
            "\"Don’t wait for opportunity. Create it.\"",
            "\"We Generate Fears While We Sit. We Overcome Them By Action.\"",
            "\"The Future Belongs To The Competent. Get Good, Get Better, Be The Best!\"",
            "\"You Don’t Have To Be Great To Start, But You Have To Start To Be Great.\"",
            "\"Leaders Think And Talk About The Solutions. Followers Think And Talk About The Problems.\"",
            "\"The Key Responsibility Of Leadership Is To Think About The Future. No One Else Can Do It For You.\"",
            "\"Start where you are. Use what you have. Do what you can.\"",
            "\"The man who has confidence in himself gains the confidence of others.\"",
            "\"Never stop doing great just because someone doesn’t give you credit.\"",
            "\"You will never know your limits until you push yourself to them.\"",
            "\"Do what you have to do until you can do what you want to do.\"",
            "\"If you can’t handle stress, you won’t manage success.\"",
            "\"Don’t mistake silence for weakness. Smart people don’t plan big moves out loud.\"",
            "\"You become who you spend your time with.\"",
            "\"When you have a Million Dollar vision, don’t surround yourself with 1 cent minds.\"",
            "\"With the new day comes new strength and new thoughts.\"",
            "\"Only I can change my life. No one can do it for me.\"",
            "\"The harder you work for something, the greater you’ll feel when you achieve it.\"",
            "\"Sometimes we’re tested not to show our weaknesses, but to discover our strengths.\"",
            "\"The world is full of magical things patiently waiting for our wits to grow sharper.\"",
            "\"Let us make our future now, and let us make our dreams tomorrow’s reality.\"",
            "\"All you need is the plan, the road map, and the courage to press on to your destination.\"",
            "\"The glow of one warm thought is to me worth more than money.\"",
            "\"The power of imagination makes us infinite.\"",
            "\"When the sun is shining I can do anything; no mountain is too high, no trouble too difficult to overcome.\"",
            "\"Happiness is not something you postpone for the future; it is something you design for the present.\"",
            "\"Let your life lightly dance on the edges of time like dew on the tip of a leaf.\"",
            "\"Follow your bliss and the universe will open doors where there were only walls.\"",
            "\"Talking about our problems is our greatest addiction. Break the habit. Talk about your joys.\"",
            "\"Don’t downgrade your dream just to fit your reality, upgrade your conviction to match your destiny.\"",
            "\"Don’t talk, just act. Don’t say, just show. Don’t promise, just prove.\"",
            "\"Never stop doing great just because someone doesn’t give you credit.\"",
            "\"Discipline is doing what needs to be done, even if you don’t want to.\"",
            "\"Work while they sleep. Learn while they party. Save while they spend. Live like they dream.\"",
            "\"The key to success is to focus our conscious mind on things we desire, not things we fear.\"",
            "\"Never apologize for having high standards, people who really want to be in your life will rise to meet them.\"",
            "\"Never give up on a dream just because of the time it will take to accomplish it, time will pass anyway.\"",
            "\"If we keep doing what we are doing, we’re going to keep getting what we’re getting.\"",
            "\"The man on top of the mountain didn’t fall there.\"",
            "\"Don’t mistake silence for weakness. Smart people don’t plan big moves out loud.\"",
            "\"Press forward. Do not stop, do not linger in your journey, but strive for the mark set before you.\"",
            "\"Only I can change my life. No one can do it for me.\"",
            "\"You have to learn the rules of the game. And then you have to play better than anyone else.\"",
            "\"Don't be pushed around by the fears in your mind. Be led by the dreams in your heart.\"",
            "\"Nothing is really work unless you would rather be doing something else.\"",
            "\"When you want to succeed as bad as you want to breathe, then you’ll be successful.\"",
            "\"Hard work beats talent when talent doesn’t work hard.\"",
            "\"Every great story on the planet happened when someone decided not to give up, but kept going no matter what.\"",
            "\"Don’t stop when you’re tired. STOP when you are DONE.\"",
    };
    /**
     * Category 1. Its entries are written as Unicode escape sequences, and some contain \n, which
     * breaks the displayed and returned text into separate lines.
     */
    public String[] hindiQuotes = {
            "\"\u0906\u092a \u0939\u092e\u0947\u0936\u093e \u0907\u0924\u0928\u0947 \u091b\u094b\u091f\u0947 \u092c\u0928\u093f\u092f\u0947 \u0915\u0940\n\u0939\u0930 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0906\u092a\u0915\u0947 \u0938\u093e\u0925 \u092c\u0948\u0920 \u0938\u0915\u0947,\n\u0914\u0930 \u0906\u092a \u0907\u0924\u0928\u0947 \u092c\u095c\u0947 \u092c\u0928\u093f\u092f\u0947 \u0915\u0940\n\u0906\u092a \u091c\u092c \u0909\u0920\u0947 \u0924\u094b \u0915\u094b\u0908 \u092c\u0948\u0920\u093e \u0928 \u0930\u0939\u0947\u0964\"",
            "\"\u091c\u093c\u093f\u0902\u0926\u0917\u0940 \u091c\u0940\u0928\u093e \u0906\u0938\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e; \u092c\u093f\u0928\u093e \u0938\u0902\u0918\u0930\u094d\u0937 \u0915\u0947 \u0915\u094b\u0908 \u092e\u0939\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e; \u091c\u092c \u0924\u0915 \u0928 \u092a\u0921\u093c\u0947 \u0939\u0925\u094c\u0921\u093c\u0947 \u0915\u0940 \u091a\u094b\u091f; \u092a\u0924\u094d\u0925\u0930 \u092d\u0940 \u092d\u0917\u0935\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e\u0964\"",
            "\"\u0915\u093f\u0938\u0940 \u0915\u0947 \u092a\u0948\u0930\u094b\u0902 \u092e\u0947\u0902 \u0917\u093f\u0930\u0915\u0930 \u0915\u093e\u092e\u092f\u093e\u092c\u0940 \u092a\u093e\u0928\u0947 \u0938\u0947 \u092c\u0947\u0939\u0924\u0930 \u0939\u0948 \u0905\u092a\u0928\u0947 \u092a\u0948\u0930\u094b\u0902 \u092a\u0930 \u091a\u0932\u0915\u0930 \u0915\u0941\u091b \u092c\u0928\u0928\u0947 \u0915\u0940 \u0920\u093e\u0928 \u0932\u094b\u0964\"",
            "\"\u092e\u0947\u0939\u0928\u0924 \u0907\u0924\u0928\u0940 \u0916\u093e\u092e\u094b\u0936\u0940 \u0938\u0947 \u0915\u0930\u094b \u0915\u093f \u0938\u092b\u0932\u0924\u093e \u0936\u094b\u0930 \u092e\u091a\u093e \u0926\u0947\u0964\"",
            "\"\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092c\u0926\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u095c\u0928\u093e \u092a\u095c\u0924\u093e \u0939\u0948 \u0914\u0930 \u0906\u0938\u093e\u0928 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0938\u092e\u091d\u0928\u093e \u092a\u095c\u0924\u093e \u0939\u0948\"",
            "\"\u0938\u092e\u091d\u0928\u0940 \u0939\u0948 \u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u0924\u094b \u092a\u0940\u091b\u0947 \u0926\u0947\u0916\u094b, \u091c\u0940\u0928\u0940 \u0939\u0948 \u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u0924\u094b \u0906\u0917\u0947 \u0926\u0947\u0916\u094b \u0964\"",
            "\"\u091c\u093f\u0938 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0928\u0947 \u0915\u092d\u0940 \u0917\u0932\u0924\u0940 \u0928\u0939\u0940\u0902 \u0915\u0940 \u0909\u0938\u0928\u0947 \u0915\u092d\u0940 \u0915\u0941\u091b \u0928\u092f\u093e \u0915\u0930\u0928\u0947 \u0915\u0940 \u0915\u094b\u0936\u093f\u0936 \u0928\u0939\u0940\u0902 \u0915\u0940\u0964\"",
            "\"\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0905\u0917\u0930 \u092c\u0941\u0930\u093e \u0935\u0958\u094d\u0924 \u0928\u0939\u0940\u0902 \u0906\u0924\u093e \u0924\u094b \u0905\u092a\u0928\u094b\u0902 \u092e\u0947\u0902 \u091b\u0941\u092a\u0947 \u0939\u0941\u090f \u0917\u0948\u0930 \u0914\u0930 \u0917\u0948\u0930\u094b\u0902 \u092e\u0947\u0902 \u091b\u0941\u092a\u0947 \u0939\u0941\u090f \u0905\u092a\u0928\u094b\u0902 \u0915\u093e \u0915\u092d\u0940 \u092a\u0924\u093e \u0928 \u091a\u0932\u0924\u093e\u0964\"",
            "\"\u0916\u0941\u0926 \u0915\u094b \u090f\u0915 \u0938\u094b\u0928\u0947 \u0915\u0947 \u0938\u093f\u0915\u094d\u0915\u0947 \u091c\u0948\u0938\u093e \u092c\u0928\u093e\u0907\u092f\u0947, \u091c\u094b \u0915\u093f \u0905\u0917\u0930 \u0928\u093e\u0932\u0940 \u092e\u0947\u0902 \u092d\u0940 \u0917\u093f\u0930 \u091c\u093e\u090f \u0924\u094b \u092d\u0940 \u0909\u0938\u0915\u0940 \u0958\u0940\u092e\u0924 \u0915\u092e \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u0940 \u0939\u0948\u0964\"",
            "\"\u0915\u0941\u091b \u0905\u0932\u0917 \u0915\u0930\u0928\u093e \u0939\u0948, \u0924\u094b \u092d\u0940\u0921\u093c \u0938\u0947 \u0939\u091f \u0915\u0930 \u091a\u0932\u094b l \u092d\u0940\u0921\u093c \u0938\u093e\u0939\u0938 \u0924\u094b \u0926\u0947\u0924\u0940 \u0939\u0948, \u092a\u0930 \u092a\u0939\u091a\u093e\u0928 \u091b\u093f\u0928 \u0932\u0947\u0924\u0940 \u0939\u0948\""
    };
    /**
     * Category 2. Like the other arrays, each entry keeps its surrounding quote marks, and the
     * inline Unicode escapes become part of the text that is shown and returned.
     */
    public String[] morningQuotes = {
            "\"Be patient. Sometimes you have to go through the worst to get the best.\"",
            "\"The biggest sources of motivation are your own thoughts, so think big and motivate yourself to win. Good morning.\"",
            "\"Great attitude is like a perfect cup of coffee\u200a—\u200adon’t start your day without it. Good morning.\"",
            "\"One small positive thought in the morning can change the entire outcome of your day!\"",
            "\"Give the ones you love wings to fly, roots to come back and reasons to stay.\"",
            "\"Good thoughts precede great deeds. Great deeds precede success. Have a great day.\"",
            "\"Everything is easy when you are busy. But nothing is easy when you are lazy.\u200a\"",
            "\"Think in the morning. Act in the noon. Eat in the evening. Sleep in the night.\u200a\"",
            "\"Turn your face to the sun and the shadow falls behind you.\""
    };
    /**
     * Category 3, selected when the incoming extra equals 3.
     */
    public String[] nightQuotes = {
            "\"You’ll be the last thing I think of before I fall asleep and the first thing I think of when I wake up.\"",
            "\"May you dream of lovely things and to find them real.\"",
            "\"Each day I wish that my dreams will come true. Then I remember that I am now with you.\"",
            "\"Each night you sleep is a signal that a new beginning awaits you.\"",
            "\"One day, we will never have to say goodbye, only goodnight.\"",
            "\"Wake up with determination. Go to bed with satisfaction.\"",
            "\"Touch your heart and shut your eyes, dream sweet dreams and sleep tight.\u200a\"",
            "\"I wish I was there to hold you tight, instead of just sending you this loving Good Night.\u200a\"",
            "\"It was the possibility of darkness that made the day seem so bright.\""
    };
    /**
     * Category 4, selected when the incoming extra equals 4.
     */
    public String[] loveQuotes = {
            "\"Love takes off masks that we fear we cannot live without and know we cannot live within.\"",
            "\"Love yourself first and everything else falls into line. You really have to love yourself to get anything done in this world.\"",
            "\"The most important thing in life is to learn how to give out love, and to let it come in.\"",
            "\"Love will find a way through paths where wolves fear to prey.\"",
            "\"I love you not because of who you are, but because of who I am when I am with you.\"",
            "\"Don't brood. Get on with living and loving. You don't have forever.\"",
            "\"Your task is not to seek for love, but merely to seek and find all the barriers within yourself that you have built against it.\u200a\"",
            "\"Love is of all passions the strongest, for it attacks simultaneously the head, the heart and the senses.\u200a\"",
            "\"You know it's love when all you want is that person to be happy, even if you're not part of their happiness.\""
    };
    /**
     * Category 5, selected when the incoming extra equals 5.
     */
    public String[] friendshipQuotes = {
            "\"A real friend is one who walks in when the rest of the world walks out.\"",
            "\"I like to listen. I have learned a great deal from listening carefully. Most people never listen.\"",
            "\"Sweet is the memory of distant friends! Like the mellow rays of the departing sun, it falls tenderly, yet sadly, on the heart.\"",
            "\"Don’t make friends who are comfortable to be with. Make friends who will force you to lever yourself up.\"",
            "\"A friend is someone who understands your past, believes in your future, and accepts you just the way you are.\"",
            "\"Ultimately the bond of all companionship, whether in marriage or in friendship, is conversation.\"",
            "\"I don’t need a friend who changes when I change and who nods when I nod; my shadow does that much better.\"",
            "\"It is not a lack of love, but a lack of friendship that makes unhappy marriages.\u200a\"",
            "\"One’s friends are that part of the human race with which one can be human.\""
    };

    /**
     * Category 6, selected when the incoming extra equals 6.
     */
    public String[] birthdayQuotes = {
            "\"Happy birthday to someone who I could not imagine life without. You are one of a kind! Thank you for everything, and enjoy your special today.\"",
            "\"The impact you’ve made on me is worth a million birthday spoils and more. Happy birthday – may you be blessed with fulfilled dreams and happy thoughts.\"",
            "\"Happy birthday to my bestie. Thank you for knowing me like no one else does!\"",
            "\"I couldn’t imagine a better friend. Thanks for all the memories! Happy birthday!\"",
            "\"Have a wonderful day today. You deserve it! Thank you for your friendship – without it, I’d be a lot less happy. Happy birthday!\"",
            "\"I’m so glad to be able to celebrate this day with a special friend. Happy birthday!\"",
            "\"Happy birthday! May your day be filled with lots of love and happiness.\"",
            "\"Wishing you a very happy birthday today. I hope you will be showered with spoils!\"",
            "\"Fly high to the happiness and watch your dreams come true. Happy birthday!\"",
            "\"Best things are yet to come this year, celebrate being special on every day! Happy birthday!\"",
            "\"May this year surprise you with full of joy and happiness! Happy birthday!\"",
            "\"Importance of this card comes from the person holding it. Happy birthday, wish you the best!\""
    };

    /**
     * Category 7, the last value onCreate tests for.
     */
    public String[] thankQuotes = {
            "\"Every life is a story, thank you for being part of my story.\"",
            "\"There are no words that can express my thanks for you. If words could be hugs I would send you pages.\"",
            "\"I couldn't find a card that expressed my gratitude the way I wanted. I need a card that gives you a big hug.\"",
            "\"If the world had more people like you it would be a better place. You do make a difference.\"",
            "\"From the bottom of my heart, I thank you, and appreciate all you have done. Your generosity has given me new hope!\"",
            "\"Your guidance and patience no matter what I was doing has helped develop me into the person I am today, thank you! \"",
            "\"We must find time to stop and thank the people who make a difference in our lives.\"",
            "\"The truth is, not saying 'thank you' does more damage than actually saying 'thank you' does good.\"",
            "\"If you want to thank me, go do something for somebody else.\"",
            "\"If someone ever says you're weird say thank you.\"",
            "\"From young to old, there are two words that carry a person forth in grace and honor; please and thank you.\"",
            "\"All my lifetime through, I'll be thanking heaven for a special friend like you.\""
    };

    /**
     * Bound by ButterKnife, but loadBannerAd looks up the same id again with findViewById and
     * works only on that local reference.
     */
    @BindView(R.id.llbanner)
    LinearLayout llbanner;
    /**
     * Assigned only inside loadBannerAd, and only when the purchase flag is false, so it stays
     * null on the purchased path.
     */
    AppDetail appDetail;
    /**
     * Created in onCreate and read in onResume; the lifecycle always runs onCreate first, so the
     * field is set before onResume uses it.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because bind looks up the
        // annotated ids in the activity's current view hierarchy.
        setContentView(R.layout.activity_lifof_category);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Sets the header text in code, so this screen always shows this title whatever the layout
        // holds.
        tvtitle.setText("Quotes of the day");
        findViewById(R.id.cc).setVisibility(View.VISIBLE);
        // Looked up by id rather than bound, but after setContentView, so the view already exists.
        quoteEditText = findViewById(R.id.EditText02);
        ImageView doneIcon = findViewById(R.id.done);
        doneIcon.setVisibility(View.VISIBLE);
        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace is ignored: "   " trims to length 0, so
                // the handler returns without setting a result and the activity stays open.
                if (quoteEditText.getText().toString().trim().length() == 0) {
                    return;
                }
                Intent intent = new Intent();
                // The untrimmed text is returned, so leading and trailing spaces the user typed
                // are kept; trim is used only for the emptiness test above.
                intent.putExtra("quotes", quoteEditText.getText().toString());
                // The result reuses the "quotes" key but carries a
                // String, while the incoming extra under the same key is an int selecting the
                // category.
                setResult(RESULT_OK, intent);
                // setResult must come before finish, or the caller would not receive the chosen
                // text with RESULT_OK.
                finish();
            }
        });
        // A span count of 1 places one row per line, so the grid behaves like a plain vertical
        // list.
        RvCatlist.setLayoutManager(new GridLayoutManager(this, 1));
        // The list is never changed after the adapter is set, so the RecyclerView's size does not
        // depend on its contents.
        RvCatlist.setHasFixedSize(true);
        // The "quotes" extra selects the category; unknown values leave the list without an adapter
        QuoteListAdapter quoteListAdapter = null;
        // Each branch reads the extra again and compares it with the next category number; for
        // example, an extra of 3 fails the tests for 0, 1 and 2 and selects nightQuotes.
        if (getIntent().getIntExtra("quotes", 0) == 0) {
            quoteListAdapter = new QuoteListAdapter(this, motivationalQuotes);

        } else if (getIntent().getIntExtra("quotes", 0) == 1) {
            quoteListAdapter = new QuoteListAdapter(this, hindiQuotes);

        }else if (getIntent().getIntExtra("quotes", 0) == 2) {
            quoteListAdapter = new QuoteListAdapter(this, morningQuotes);

        }else if (getIntent().getIntExtra("quotes", 0) == 3) {
            quoteListAdapter = new QuoteListAdapter(this, nightQuotes);

        } else if (getIntent().getIntExtra("quotes", 0) == 4) {
            quoteListAdapter = new QuoteListAdapter(this, loveQuotes);

        } else if (getIntent().getIntExtra("quotes", 0) == 5) {
            quoteListAdapter = new QuoteListAdapter(this, friendshipQuotes);

        } else if (getIntent().getIntExtra("quotes", 0) == 6) {
            quoteListAdapter = new QuoteListAdapter(this, birthdayQuotes);

        } else if (getIntent().getIntExtra("quotes", 0) == 7) {
            quoteListAdapter = new QuoteListAdapter(this, thankQuotes);

        }
        RvCatlist.setAdapter(quoteListAdapter);
        // Runs after the list is set up, so the quotes appear whether or not a banner is added.
        loadBannerAd();
    }

    /**
     * Compares the two status strings from AppDetail with "2", ignoring case. If both equal "2",
     * the banner area is hidden. If only getFacebookadstatus equals "2", googlebanner is added; if
     * only getAdmobadstatus equals "2", banner is added. If neither equals "2", the static
     * Splashscreen flag picks one of the two and is then flipped. Example: both statuses "1" and
     * the flag true add banner and set the flag to false, so the next call through this branch
     * adds googlebanner.
     */
    void loadBannerAd() {
        // On the purchased path nothing here runs: no view is added and the banner layout keeps
        // the visibility set in the layout file.
        if (!FBloadadsDorreTo.getInstance().isPurchase) {

            // The status getters are called with equalsIgnoreCase on their results, so they must
            // return non-null strings or this method throws.
            appDetail = MyApplication.getInstance().getAppDetailDorreTo();
            LinearLayout linearLayout = findViewById(R.id.llbanner);
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")
                    && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {

                // Hidden rather than left empty, so the layout takes up no space when neither
                // banner type is allowed.
                linearLayout.setVisibility(View.GONE);

            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                linearLayout.setVisibility(View.VISIBLE);
                // Each call adds another child, so the layout holds exactly one banner only
                // because loadBannerAd runs once, from onCreate.
                linearLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));

            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));

            } else {

                linearLayout.setVisibility(View.VISIBLE);
                // The flag is static, so its value carries over between calls, and every call
                // through this branch flips it after choosing a banner.
                if (Splashscreen.ads_fb_banner) {
                    linearLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));
                    Splashscreen.ads_fb_banner = false;
                } else {
                    linearLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));
                    Splashscreen.ads_fb_banner = true;
                }
            }
        }
    }

    /**
     * Delegates to onBackPressed. No result has been set on this path, so the caller receives the
     * activity's default RESULT_CANCELED.
     */
    void callonback() {
        onBackPressed();
    }

    /**
     * An inner, non-static class, so row taps can reach the enclosing activity's quoteEditText. It
     * keeps the array reference it is given and does not copy it.
     */
    public class QuoteListAdapter extends RecyclerView.Adapter<ActivityLifofquotes.QuoteListAdapter.QuoteViewHolder> {
        private String[] quotes;

        @Override
        public int getItemCount() {
            // The row count is the length of the array chosen in onCreate: 10 rows for category 1
            // and 9 for category 2, for example.
            return this.quotes.length;
        }

        /**
         * The inflater is built from the given context once and then reused for every row; the
         * field itself is declared at the end of the class.
         */
        public QuoteListAdapter(Context context, String[] quotes) {
            this.inflater = LayoutInflater.from(context);
            this.quotes = quotes;
        }

@Override
        public void onBindViewHolder(final QuoteViewHolder quoteViewHolder, final int i) {
            // The adapter position maps directly to the array index, so row i shows quotes[i].
            quoteViewHolder.quoteText.setText(this.quotes[i]);
            // A new listener is set on every bind, replacing the one a recycled holder had for its
            // old position. Capturing i is consistent here because the array never changes after
            // the adapter is created.
            quoteViewHolder.quoteText.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
                    // Replaces anything the user typed with the tapped quote, including its quote
                    // marks. It does not finish the activity; the user still has to press the done
                    // icon.
                    ActivityLifofquotes.this.quoteEditText.setText(quotes[i]);
                }
            });
        }
@Override
        public QuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent gives the row its layout params, and attachToRoot false leaves
            // adding the view to the RecyclerView itself.
            return new QuoteViewHolder(this.inflater.inflate(R.layout.quoteslistitem, viewGroup, false));
        }

        /**
         * Stores the row's TextView once at creation, so onBindViewHolder does not have to look it
         * up on every bind.
         */
        class QuoteViewHolder extends RecyclerView.ViewHolder {
            private TextView quoteText;

            private QuoteViewHolder(View view) {
                super(view);
                // tvlbl is looked up inside the inflated quoteslistitem row, not in the activity
                // layout.
                this.quoteText = view.findViewById(R.id.tvlbl);

            }
        }
        /**
         * Set only in the constructor, before the RecyclerView can call onCreateViewHolder.
         */
        private LayoutInflater inflater;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is set on every resume, not only on first creation, so it is set again
        // each time this screen comes back to the foreground.
        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
        // getSimpleName yields "ActivityLifofquotes", so the reported screen name is
        // "CurrentScreen: ActivityLifofquotes"; the null argument leaves the screen class override
        // unset.
        firebaseAnalytics.setCurrentScreen(this, "CurrentScreen: " + ActivityLifofquotes.class.getSimpleName(), null);
    }

}
