/*
 * SAX callbacks that build a NavigationDataSet of Placemark objects from KML-style XML. Start tags
 * raise flags, and each Placemark tag starts a new current placemark; characters appends name and
 * description text to that placemark and gathers coordinate text in a buffer. End tags clear the
 * flags and store the trimmed coordinates. At each Placemark end the placemark becomes the route
 * placemark when its title is exactly "Route", and is otherwise added to the set.
 */
package tr.com.brataro.android.model.kml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class NavigationSaxHandler extends DefaultHandler {

    private boolean in_kmltag = false;
    private boolean in_placemarktag = false;
    private boolean in_nametag = false;
    private boolean in_descriptiontag = false;
    private boolean in_geometrycollectiontag = false;
    private boolean in_linestringtag = false;
    private boolean in_pointtag = false;
    private boolean in_coordinatestag = false;

    /**
     * Null until the first coordinates start tag; characters only appends while in_coordinatestag
     * is true, and that flag is set together with a new buffer.
     */
    private StringBuffer buffer;
    private NavigationDataSet navigationDataSet = new NavigationDataSet();

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {

        // Matches on localName, which SAX parsers fill only when namespace-aware; a parser without
        // namespace support may pass an empty localName, and then no case here or in startElement
        // matches.
        switch (localName)
        {

            case "kml":
                in_kmltag = false;
                break;
            case "Placemark":
                in_placemarktag = false;

                // The literal is on the left, so a placemark with no name element (null title) is
                // added to the list instead of failing.
                if ("Route".equals(navigationDataSet.getCurrentPlacemark().getTitle()))
                    navigationDataSet.setRoutePlacemark(navigationDataSet.getCurrentPlacemark());
                else
                    navigationDataSet.addCurrentPlacemark();

                break;
            case "name":
                in_nametag = false;
                break;
            case "description":
                in_descriptiontag = false;
                break;
            case "GeometryCollection":
                in_geometrycollectiontag = false;
                break;
            case "LineString":
                in_linestringtag = false;
                break;

            case "point":
                in_pointtag = false;
                break;

            case "coordinates":
                in_coordinatestag = false;
                if (navigationDataSet.getCurrentPlacemark() != null)
                    navigationDataSet.getCurrentPlacemark().setCoordinates(buffer.toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {

        if (in_nametag) {
            // A name outside any Placemark, such as a document-level one, creates a placemark
            // here; the next Placemark start tag replaces it, so that text is not kept.
            if (navigationDataSet.getCurrentPlacemark() == null )
                navigationDataSet.setCurrentPlacemark(new Placemark());

            // Each call appends this chunk to the title, as coordinates are appended across calls.
            String title = navigationDataSet.getCurrentPlacemark().getTitle();
            navigationDataSet.getCurrentPlacemark().setTitle(
                    (title == null ? "" : title) + new String(ch, start, length));
        }
        else if (in_descriptiontag) {
            if (navigationDataSet.getCurrentPlacemark() == null )
                navigationDataSet.setCurrentPlacemark(new Placemark());

            // Text may arrive in several chunks, for example "a &amp; b" as "a ", "&" and " b",
            // which join to "a & b".
            String description = navigationDataSet.getCurrentPlacemark().getDescription();
            navigationDataSet.getCurrentPlacemark().setDescription(
                    (description == null ? "" : description) + new String(ch, start, length));
        }
        else if(in_coordinatestag)
        {
            if (navigationDataSet.getCurrentPlacemark() == null )
                navigationDataSet.setCurrentPlacemark(new Placemark());

            buffer.append(ch, start, length);
        }

    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) {

        switch (localName) {

            case "kml":
                in_kmltag = true;
                break;
            case "Placemark":
                in_placemarktag = true;
                // A new Placemark for each start tag keeps text from the previous placemark from
                // being appended to this one.
                navigationDataSet.setCurrentPlacemark(new Placemark());
                break;
            case "name":
                in_nametag = true;
                break;
            case "description":
                in_descriptiontag = true;
                break;
            case "GeometryCollection":
                in_geometrycollectiontag = true;
                break;
            case "LineString":
                in_linestringtag = true;
                break;
            case "point":
                in_pointtag = true;
                break;
            case "coordinates":
                buffer = new StringBuffer();
                in_coordinatestag = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void endDocument() {
        // Nothing to do
    }

    public NavigationDataSet getParsedData() {

        // Call only after parsing. Coordinates are set on each placemark at its coordinates end tag.
        return navigationDataSet;
    }

    @Override
    public void startDocument() {
        // Replaces the set at the start of each parse, so a reused handler returns only the latest
        // document's placemarks.
        navigationDataSet = new NavigationDataSet();
    }

}
