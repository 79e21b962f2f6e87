package jalvetec.tomorrow_smog;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fetches a daily forecast feed and keeps precipitation, wind speed and moisture for the day two
 * days after today. If no day matches or the download fails, all three stay "0".
 */
public class HandleXML1 {

    private XmlPullParserFactory xmlFactoryObject;
    private String windSpeed="0";
    private String Moisture="0";
    private String precipitation="0";
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private String urlString = null;
    /**
     * True until the download has ended, parsed or failed; readers spin while it is true. Volatile
     * so the UI thread sees the write made by the download thread.
     */
    public volatile boolean parsingInProgress = true;

    public String forecastDate;

    public HandleXML1(String url){
        this.forecastDate="";
        this.urlString = url;
    }

    public String getMoisture(){
        return Moisture;
    }
    public String getWindSpeed(){
        return windSpeed;
    }
    public String getPrecipitation(){
        return precipitation;
    }
    /**
     * Today plus the given days, as yyyy-MM-dd. 2 days on the 10th gives the 12th, and
     * Calendar.add rolls over month and year ends.
     */
    public CharSequence getDatePlusDays(int days) {
        Date d = new Date();
        Calendar gc = new GregorianCalendar();
        gc.setTime(d);
        gc.add(Calendar.DATE, days);
        return sdf.format(gc.getTime());
    }

    /**
     * java.util.Objects needs API 19, hence KITKAT.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        int event;


        try {
            event = myParser.getEventType();


            while (event != XmlPullParser.END_DOCUMENT) {
                String name = myParser.getName();
                String date = myParser.getAttributeValue(null, "day");
                forecastDate=(String) getDatePlusDays(2);

                switch (event) {
                    case XmlPullParser.START_TAG:
                            // getName is only used for START_TAG events, where it is non-null.
                            // Objects.equals treats a missing day attribute as no match.
                            if (name.equals("time")&& Objects.equals(date, forecastDate))
                            {
                                // Step through the child elements of the matching day
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                // Each next() consumes one event, including whitespace text and
                                // end tags, so these counts depend on the exact layout of the
                                // feed. getAttributeValue(0) reads the first attribute of whatever
                                // tag is reached.
                                precipitation = myParser.getAttributeValue(0);
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                windSpeed= myParser.getAttributeValue(0);
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                myParser.next();
                                Moisture= myParser.getAttributeValue(0);
                            }
                        break;
                }
                event = myParser.next();
            }
            parsingInProgress = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads and parses on a new thread and returns at once, before any data arrives. It waits
     * 15 s to connect and 10 s between reads.
     */
    public void fetchXML1() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream stream = conn.getInputStream();

                    xmlFactoryObject = XmlPullParserFactory.newInstance();
                    XmlPullParser myparser = xmlFactoryObject.newPullParser();

                    // With namespaces off, tag names are matched exactly as written in the feed.
                    myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    myparser.setInput(stream, null);

                    parseXMLAndStoreIt(myparser);
                    stream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    parsingInProgress = false;
                }
            }
        });

        thread.start();
    }
}
