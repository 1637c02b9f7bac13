// Stand-in for the school's data service (every https://…/dataservice/… URL the app calls), which
// can't be had here. It serves those endpoints on 127.0.0.1 from school.json beside it: it checks
// passwords, filters and pages, and records attendance, survey results and scans so that later
// reads show them. Run alone: java dataservice.DataService [port]; the app reaches it when the
// system property dataservice.url is set to the address it prints.
package dataservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataService {
    private final JsonObject school;
    private final String schoolId;
    private final HttpServer server;
    /** Attendance recorded: "scheduleId|date|studentNumber" to status name. */
    private final Map<String, String> attendance = new HashMap<>();
    /** Each line: StudentGuid, Source, Text. */
    public final JsonArray dailyLog = new JsonArray();
    public final JsonArray surveyResults = new JsonArray();

    public DataService(int port) throws IOException {
        try (Reader reader = new InputStreamReader(DataService.class.getResourceAsStream("school.json"),
                StandardCharsets.UTF_8)) {
            school = JsonParser.parseReader(reader).getAsJsonObject();
        }
        schoolId = school.get("SchoolId").getAsString();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dataservice/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DataService service = new DataService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Data service on " + service.url() + " (start the app with -Ddataservice.url=" + service.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Empty segments are dropped: the app posts web scans to ".../dataservice//Attendance/...".
        List<String> path = new ArrayList<>(Arrays.asList(exchange.getRequestURI().getPath()
                .substring("/dataservice/".length()).split("/")));
        path.removeIf(String::isEmpty);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        try {
            answer = route(exchange.getRequestMethod() + " " + String.join("/", path), path, query, body,
                    exchange.getRequestHeaders().getFirst("Host"));
        } catch (ServiceError e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Bad request: " + e);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String request, List<String> path, Map<String, String> query, String body, String host) {
        if (request.equals("POST auth")) {
            return login(JsonParser.parseString(body).getAsJsonObject());
        } else if (request.startsWith("GET Survey/")) {
            JsonElement survey = school.getAsJsonObject("Surveys").get(path.get(1));
            if (survey == null) {
                throw new ServiceError(404, "No survey " + path.get(1));
            }
            return survey;
        } else if (request.equals("POST SurveyResult")) {
            surveyResults.add(JsonParser.parseString(body));
            return new JsonObject();
        } else if (request.equals("POST V2/Attendance/SubmitClass")) {
            JsonObject submitted = JsonParser.parseString(body).getAsJsonObject();
            return recordAll(submitted.getAsJsonObject("Payload"), text(submitted.get("Header"), "Source"));
        } else if (request.equals("POST Attendance/SubmitWebScan")) {
            return webScan(form(body));
        }
        if (!path.get(0).equals(schoolId)) {
            throw new ServiceError(404, "Unknown school " + path.get(0));
        }
        String resource = request.replaceFirst(" " + schoolId + "/", " ");
        if (resource.equals("GET LookupData/SchoolDays")) {
            return school.get("SchoolDays");
        } else if (resource.equals("GET Teachers")) {
            return data(school.getAsJsonArray("Teachers"));
        } else if (resource.equals("GET Schedules")) {
            return query.containsKey("ScheduleId") ? roster(query) : schedules(query);
        } else if (resource.equals("GET Excuses")) {
            return data(school.getAsJsonArray("Excuses"));
        } else if (resource.equals("GET AttendanceReferenceData")) {
            JsonObject statuses = new JsonObject();
            statuses.add("attStatusData", school.get("Statuses"));
            return statuses;
        } else if (resource.equals("POST Attendance/BulkUpload")) {
            JsonObject payload = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Payload");
            return recordAll(payload, text(payload, "Source"));
        } else if (resource.matches("GET Student/[^/]+/DailyLog")) {
            JsonArray lines = new JsonArray();
            for (JsonElement line : dailyLog) {
                if (text(line, "StudentGuid").equals(path.get(2))) {
                    lines.add(line);
                }
            }
            return data(lines);
        } else if (resource.equals("GET Student")) {
            return findStudent(query.get("studentNumber"), host);
        } else if (resource.equals("GET ScanLocations")) {
            JsonArray locations = new JsonArray();
            for (JsonElement location : school.getAsJsonArray("ScanLocations")) {
                if (!"1".equals(query.get("webscanonly")) || text(location, "WebScan").equals("Y")) {
                    locations.add(location);
                }
            }
            return data(locations);
        } else if (resource.equals("GET Students")) {
            return students(query);
        } else if (resource.matches("GET Alerts/\\d+")) {
            JsonArray alerts = new JsonArray();
            for (JsonElement alert : school.getAsJsonArray("Alerts")) {
                if (text(alert, "StudentId").equals(path.get(2))
                        && (!query.containsKey("active") || text(alert, "Active").equals(query.get("active")))) {
                    alerts.add(alert);
                }
            }
            return data(alerts);
        }
        throw new ServiceError(404, "No such resource: " + request);
    }

    private JsonObject login(JsonObject credentials) {
        for (JsonElement account : school.getAsJsonArray("Accounts")) {
            if (text(account, "UserName").equalsIgnoreCase(text(credentials, "UserName"))
                    && text(account, "Password").equals(text(credentials, "Password"))) {
                JsonObject user = account.getAsJsonObject().deepCopy();
                user.remove("Password");
                user.addProperty("SessionId", UUID.randomUUID().toString());
                user.add("ResponseStatus", new JsonObject());
                return user;
            }
        }
        throw new ServiceError(401, "Invalid UserName or Password");
    }

    private JsonObject schedules(Map<String, String> query) {
        String day = query.getOrDefault("RosterDay", "-1");
        JsonArray schedules = new JsonArray();
        for (JsonElement schedule : school.getAsJsonArray("Schedules")) {
            if (text(schedule, "TeacherId").equals(query.get("TeacherId"))
                    && (day.equals("-1") || schedule.getAsJsonObject().getAsJsonArray("Days").contains(new JsonPrimitive(day)))) {
                JsonObject item = schedule.getAsJsonObject().deepCopy();
                item.remove("Roster");
                schedules.add(item);
            }
        }
        return data(schedules);
    }

    /** The schedule's students with their status on the date: recorded, or else the standing one. */
    private JsonObject roster(Map<String, String> query) {
        JsonObject schedule = schedule(query.get("ScheduleId"));
        JsonArray roster = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : schedule.getAsJsonObject("Roster").entrySet()) {
            JsonObject student = student(entry.getKey());
            String recorded = attendance.get(key(schedule, query.get("ScheduleDate"), entry.getKey()));
            JsonObject shown = new JsonObject();
            shown.addProperty("Id", student.get("Id").getAsInt());
            shown.addProperty("DisplayName", text(student, "FirstName") + " " + text(student, "LastName"));
            shown.addProperty("StudentGuid", text(student, "UniqueIdentifier"));
            shown.addProperty("StudentNumber", entry.getKey());
            JsonObject item = new JsonObject();
            item.add("Status", status(recorded != null ? recorded : entry.getValue().getAsString()));
            item.add("Student", shown);
            roster.add(item);
        }
        JsonObject item = new JsonObject();
        item.addProperty("ScheduleName", text(schedule, "ScheduleDisplay"));
        item.addProperty("ScheduleId", schedule.get("ScheduleId").getAsInt());
        item.addProperty("StartTime", text(schedule, "StartTime"));
        item.add("Roster", roster);
        JsonArray items = new JsonArray();
        items.add(item);
        return data(items);
    }

    /**
     * Records each student's status from the parallel StatusCodes, StudentNumber and (BulkUpload
     * only) Excuses lists.
     */
    private JsonObject recordAll(JsonObject payload, String source) {
        JsonObject schedule = schedule(text(payload, "ScheduleId"));
        JsonArray codes = payload.getAsJsonArray("StatusCodes");
        JsonArray numbers = payload.getAsJsonArray("StudentNumber");
        JsonArray excuses = payload.getAsJsonArray("Excuses");
        int processed = 0;
        for (int i = 0; i < codes.size(); i++) {
            processed += record(schedule, text(payload, "ScheduleDate"), numbers.get(i).getAsString(),
                    codes.get(i).getAsString(), excuses == null ? "-1" : excuses.get(i).getAsString(), source);
        }
        return processed(processed);
    }

    /**
     * Records one student's status and its excuse code ("-1": no reason), which the log line
     * shows; answers 1 when the student and the status are known.
     */
    private int record(JsonObject schedule, String date, String studentNumber, String code, String excuse,
            String source) {
        JsonObject status = status(code);
        JsonObject student = student(studentNumber);
        if (status == null || student == null) {
            return 0;
        }
        attendance.put(key(schedule, date, studentNumber), text(status, "StatusName"));
        log(student, source, text(status, "Description") + (excuse.equals("-1") ? "" : " (" + excuse + ")")
                + " in " + text(schedule, "ScheduleDisplay"));
        return 1;
    }

    private JsonObject findStudent(String studentNumber, String host) {
        JsonObject student = studentNumber == null ? null : student(studentNumber);
        if (student == null) {
            // Anything that names no student must not contain the word the app looks for.
            JsonObject none = new JsonObject();
            none.addProperty("total", 0);
            return none;
        }
        JsonObject found = student.deepCopy();
        found.addProperty("ImageHost", host);
        found.addProperty("SchoolId", Integer.parseInt(schoolId));
        JsonObject answer = data(found);
        answer.addProperty("total", 1);
        return answer;
    }

    private JsonObject students(Map<String, String> query) {
        String field = query.getOrDefault("filterField", "None");
        String value = query.getOrDefault("filterValue", "").toLowerCase();
        JsonArray matching = new JsonArray();
        for (JsonElement student : school.getAsJsonArray("Students")) {
            String searched = field.equals("lastName") ? text(student, "LastName")
                    : field.equals("studentNumber") ? text(student, "StudentNumber") : "";
            if (searched.toLowerCase().startsWith(value)) {
                matching.add(student);
            }
        }
        int skip = Integer.parseInt(query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(query.getOrDefault("take", String.valueOf(matching.size())));
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(matching.size(), skip + take); i++) {
            page.add(matching.get(i));
        }
        JsonObject answer = data(page);
        answer.addProperty("total", matching.size());
        return answer;
    }

    /** A scan at a location of each student number in the '|'-, ','- or space-delimited string. */
    private JsonObject webScan(Map<String, String> form) {
        boolean known = false;
        for (JsonElement location : school.getAsJsonArray("ScanLocations")) {
            known |= text(location, "RoomName").equals(form.get("scanLocation"));
        }
        List<JsonObject> students = new ArrayList<>();
        for (String number : form.getOrDefault("delimitedStudentString", "").split("[|, ]+")) {
            JsonObject student = student(number);
            known &= student != null && form.getOrDefault("schoolId", "").equals(schoolId);
            students.add(student);
        }
        if (known) {
            for (JsonObject student : students) {
                log(student, form.get("commandedBy"), "Scanned in at " + form.get("scanLocation"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("responseStatus", known);
        return answer;
    }

    private void log(JsonObject student, String source, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("StudentGuid", text(student, "UniqueIdentifier"));
        line.addProperty("Source", source);
        line.addProperty("Text", text);
        dailyLog.add(line);
    }

    private JsonObject schedule(String scheduleId) {
        for (JsonElement schedule : school.getAsJsonArray("Schedules")) {
            if (text(schedule, "ScheduleId").equals(scheduleId)) {
                return schedule.getAsJsonObject();
            }
        }
        throw new ServiceError(404, "No schedule " + scheduleId);
    }

    private JsonObject student(String studentNumber) {
        for (JsonElement student : school.getAsJsonArray("Students")) {
            if (text(student, "StudentNumber").equals(studentNumber)) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    /** A status by its name or its one-letter code (the class submit sends "P" for PRE). */
    private JsonObject status(String code) {
        for (JsonElement status : school.getAsJsonArray("Statuses")) {
            if (text(status, "StatusName").equalsIgnoreCase(code) || text(status, "Code").equalsIgnoreCase(code)) {
                return status.getAsJsonObject();
            }
        }
        return null;
    }

    /** Dates arrive as MM/dd/yyyy or MM-dd-yyyy. */
    private static String key(JsonObject schedule, String date, String studentNumber) {
        return schedule.get("ScheduleId").getAsString() + "|" + date.replace('-', '/') + "|" + studentNumber;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject processed(int count) {
        JsonObject processed = new JsonObject();
        processed.addProperty("RecordsProcessed", count);
        return data(processed);
    }

    private static JsonObject error(String message) {
        JsonObject status = new JsonObject();
        status.addProperty("Message", message);
        JsonObject answer = new JsonObject();
        answer.add("ResponseStatus", status);
        return answer;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static class ServiceError extends RuntimeException {
        final int status;

        ServiceError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
