// Part of the backend stand-in (see BackendServer): reads the stops out of an uploaded file (CSV,
// XLSX through Apache POI, KML) and the text out of images and PDFs (Debian's tesseract-ocr and
// pdftoppm), and turns address lines into stops through the gazetteer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Importer {

    private final Gazetteer gazetteer;

    Importer(Gazetteer gazetteer) {
        this.gazetteer = gazetteer;
    }

    /** Rows of a file as lists of cells; the first row may be a header. */
    List<List<String>> rows(byte[] data, String ext) throws Exception {
        String e = ext == null ? "" : ext.toLowerCase(Locale.ROOT).replace(".", "");
        List<List<String>> rows = new ArrayList<>();
        switch (e) {
            case "xlsx":
            case "xls":
                try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(data))) {
                    Sheet sheet = book.getSheetAt(0);
                    DataFormatter formatter = new DataFormatter(Locale.ROOT);
                    for (Row row : sheet) {
                        List<String> cells = new ArrayList<>();
                        for (int i = 0; i < row.getLastCellNum(); i++) {
                            Cell cell = row.getCell(i);
                            cells.add(cell == null ? "" : formatter.formatCellValue(cell).trim());
                        }
                        rows.add(cells);
                    }
                }
                return rows;
            case "kml":
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(data)).getDocumentElement();
                rows.add(Arrays.asList("name", "address", "lat", "lon"));
                NodeList marks = root.getElementsByTagNameNS("*", "Placemark");
                if (marks.getLength() == 0) {
                    marks = root.getElementsByTagName("Placemark");
                }
                for (int i = 0; i < marks.getLength(); i++) {
                    Element mark = (Element) marks.item(i);
                    String coordinates = text(mark, "coordinates");
                    String[] lonLat = coordinates.trim().split("[,\\s]+");
                    rows.add(Arrays.asList(text(mark, "name"), text(mark, "address"),
                            lonLat.length > 1 ? lonLat[1] : "", lonLat.length > 1 ? lonLat[0] : ""));
                }
                return rows;
            default:
                String text = new String(data, StandardCharsets.UTF_8).replace("\uFEFF", "");
                String[] lines = text.split("\\r?\\n");
                char separator = lines.length > 0 && lines[0].contains(";") ? ';' : lines.length > 0 && lines[0].contains("\t") ? '\t' : ',';
                for (String line : lines) {
                    if (!line.isBlank()) {
                        rows.add(splitCsv(line, separator));
                    }
                }
                return rows;
        }
    }

    private static String text(Element parent, String tag) {
        NodeList list = parent.getElementsByTagNameNS("*", tag);
        if (list.getLength() == 0) {
            list = parent.getElementsByTagName(tag);
        }
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }

    static List<String> splitCsv(String line, char separator) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == separator && !quoted) {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    /**
     * Stops of the rows, as the app's ImportFile.StopModel: rows with coordinates keep them, the
     * others are geocoded; those that can't be placed go to invalid_stops.
     */
    JsonObject stops(List<List<String>> rows, String countryCode) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        List<String> header = rows.isEmpty() ? List.of() : lower(rows.get(0));
        boolean hasHeader = header.contains("address") || header.contains("name") || header.contains("lat");
        int address = hasHeader ? header.indexOf("address") : 0;
        int name = hasHeader ? header.indexOf("name") : -1;
        int lat = hasHeader ? header.indexOf("lat") : -1;
        int lon = hasHeader ? header.indexOf("lon") : -1;
        int phone = hasHeader ? header.indexOf("phone") : -1;
        int notes = hasHeader ? header.indexOf("notes") : -1;
        int email = hasHeader ? header.indexOf("email") : -1;
        long id = 1;
        for (List<String> row : rows.subList(hasHeader ? 1 : 0, rows.size())) {
            JsonObject stop = new JsonObject();
            stop.addProperty("id", id++);
            stop.addProperty("name", cell(row, name));
            stop.addProperty("address", cell(row, address));
            stop.addProperty("phone", cell(row, phone));
            stop.addProperty("notes", cell(row, notes));
            stop.addProperty("email", cell(row, email));
            stop.addProperty("service_duration", 0);
            stop.addProperty("priority", 0);
            String la = cell(row, lat), lo = cell(row, lon);
            if (!isNumber(la) || !isNumber(lo)) {
                Gazetteer.Place place = gazetteer.geocode(cell(row, address), countryCode);
                if (place != null) {
                    la = String.valueOf(place.lat);
                    lo = String.valueOf(place.lon);
                    stop.addProperty("parsed_address", place.address);
                }
            }
            if (isNumber(la) && isNumber(lo)) {
                stop.addProperty("lat", la);
                stop.addProperty("lon", lo);
                stop.addProperty("selectedAddress", stop.has("parsed_address") ? stop.get("parsed_address").getAsString() : cell(row, address));
                valid.add(stop);
            } else {
                // The app's search screen reads "0","0" as "no coordinates yet", and no address chosen.
                stop.addProperty("lat", "0");
                stop.addProperty("lon", "0");
                stop.addProperty("selectedAddress", "");
                invalid.add(stop);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", valid);
        result.add("invalid_stops", invalid);
        result.addProperty("invalid_stop_count", invalid.size());
        result.addProperty("total_stop_count", valid.size() + invalid.size());
        return result;
    }

    /** Address lines of the text that the gazetteer can place, in the order they stand. */
    List<Gazetteer.Place> addresses(List<String> lines, String countryCode) {
        List<Gazetteer.Place> found = new ArrayList<>();
        for (String line : lines) {
            Gazetteer.Place place = Gazetteer.normalise(line).length() < 4 ? null : gazetteer.geocode(line, countryCode);
            if (place != null && !found.contains(place)) {
                found.add(place);
            }
        }
        return found;
    }

    /** The text lines of an image or PDF, read by tesseract (PDF pages through pdftoppm). */
    static List<String> ocr(byte[] data, String ext) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("ocr");
        try {
            String e = ext == null ? "png" : ext.toLowerCase(Locale.ROOT).replace(".", "");
            Path input = dir.resolve("input." + e);
            Files.write(input, data);
            List<Path> images = new ArrayList<>();
            if (e.equals("pdf")) {
                run(dir, "pdftoppm", "-r", "200", "-png", input.toString(), dir.resolve("page").toString());
                try (var pages = Files.list(dir)) {
                    pages.filter(p -> p.getFileName().toString().startsWith("page")).sorted().forEach(images::add);
                }
            } else {
                images.add(input);
            }
            List<String> lines = new ArrayList<>();
            for (Path image : images) {
                run(dir, "tesseract", image.toString(), dir.resolve("out").toString());
                for (String line : Files.readAllLines(dir.resolve("out.txt"))) {
                    if (!line.isBlank()) {
                        lines.add(line.trim());
                    }
                }
            }
            return lines;
        } finally {
            for (File f : dir.toFile().listFiles()) {
                f.delete();
            }
            dir.toFile().delete();
        }
    }

    private static void run(Path dir, String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            p.destroyForcibly();
            throw new IOException(command[0] + " failed");
        }
    }

    private static List<String> lower(List<String> row) {
        List<String> out = new ArrayList<>();
        for (String c : row) {
            out.add(c.toLowerCase(Locale.ROOT).trim());
        }
        return out;
    }

    private static String cell(List<String> row, int i) {
        return i >= 0 && i < row.size() ? row.get(i) : "";
    }

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private static boolean isNumber(String s) {
        Matcher m = NUMBER.matcher(s == null ? "" : s.trim());
        return m.matches() && Double.parseDouble(s.trim()) != 0;
    }
}
