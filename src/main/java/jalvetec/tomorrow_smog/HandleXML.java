package jalvetec.tomorrow_smog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fetches a current-weather feed and keeps the current wind direction in degrees, the first
 * attribute of its direction element. Until then, or if the download fails, it stays "0".
 */
public class HandleXML {

    private XmlPullParserFactory xmlFactoryObject;
    private String currentWind = "0";

    private String urlString = null;
    /**
     * True until the download has ended, parsed or failed. Volatile so a spinning UI thread sees
     * the change.
     */
    public volatile boolean parsingInProgress = true;

    public HandleXML(String url){
        this.urlString = url;
    }

    public String getCurrentWind(){
        return currentWind;
    }

    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        int event;

        try {
            event = myParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && myParser.getName().equals("direction")) {
                    currentWind = myParser.getAttributeValue(0);
                }
                event = myParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same download path as HandleXML1: a new thread with a 15 s connect and 10 s read timeout. It
     * returns before data arrives.
     */
    public void fetchXML() {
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
