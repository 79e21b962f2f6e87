/*
 * Downloads an XML feed on a background thread and keeps the first attribute of the last Value
 * element it meets, or "0" if none is read. fetchXMLCurrentData starts the thread, which opens a
 * GET connection to the stored URL, builds a pull parser over the response and hands it to
 * parseXMLAndStoreIt. parsingInProgress starts true, and the thread's finally clears it whether
 * the download succeeds or throws. A caller must therefore start the fetch, wait for the flag to
 * drop, and only then read getValue.
 */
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleXMLCurrentData {

    private XmlPullParserFactory xmlFactoryObject;
    private String Value="0";
    private String Moisture="0";
    /**
     * The quoted ':00:00' is literal text, so minutes and seconds always print as zeros: at 14:37
     * the result ends in 14:00:00.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH':00:00'");

    private String urlString = null;
    /**
     * True until the download has ended, parsed or failed. Volatile so a spinning UI thread sees
     * the change.
     */
    public volatile boolean parsingInProgress = true;

    public String currentDate;

    public HandleXMLCurrentData(String url){
        this.currentDate ="";
        this.urlString = url;
    }

    public String getMoisture(){
        return Moisture;
    }

    public String getValue(){
        return Value;
    }

    public CharSequence getCurrentDate() {
        Date d = new Date();
        Calendar gc = new GregorianCalendar();
        gc.setTime(d);
        return sdf.format(gc.getTime());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        int event;

        try {
            event = myParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                String name = myParser.getName();
                // Refreshed on every parser event, so it holds the hour stamp taken at the last
                // event walked.
                currentDate=(String) getCurrentDate();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Only START_TAG events reach this check, and for them getName is
                        // non-null. Each later Value tag overwrites the earlier one, so three
                        // Value elements leave the third one's attribute.
                        if (name.equals("Value"))
                        {
                            // An element without attributes throws here. The catch ends the walk
                            // with earlier values kept, and the fetch thread's finally still
                            // clears the flag.
                            Value = myParser.getAttributeValue(0);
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

    public void fetchXMLCurrentData() {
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
