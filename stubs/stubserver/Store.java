// Part of the stand-in server (not app code): what the server keeps and how answers are made.
// Collections are JSON arrays in <data>/store/<name>.json (a test may write them first, e.g. the
// users who may log in); every request is also kept in the collection named by its API key. Rules in
// <data>/rules.json say, per API key, which requests must match a kept item (else they are refused),
// and which add to, update or remove from a collection. Answers are the API's data file with
// "$store:<c>", "$count:<c>", "$request[.path]" and "$match[.path]" strings replaced.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

class Store {
    /** The outcome of applying the rules to one request. */
    static class Outcome {
        JSONObject match;
        Object refusal;
    }

    private final File dir;
    private int nextId = 1;

    Store(File dir) {
        this.dir = dir;
    }

    synchronized Outcome apply(String api, JSONObject request) throws IOException {
        Outcome outcome = new Outcome();
        JSONObject kept = request.clone();
        kept.put("_id", nextId++);
        kept.put("_time", System.currentTimeMillis());
        add(api, kept);
        Object allRules = readJson(new File(dir, "rules.json"));
        JSONArray rules = allRules instanceof JSONObject ? ((JSONObject) allRules).getJSONArray(api) : null;
        if (rules == null) {
            return outcome;
        }
        for (int i = 0; i < rules.size(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            if (rule.containsKey("match")) {
                JSONObject found = find(rule.getString("match"), rule.getJSONArray("fields"), request);
                if (found == null) {
                    outcome.refusal = rule.get("refuse");
                    return outcome;
                }
                outcome.match = found;
            } else if (rule.containsKey("add")) {
                add(rule.getString("add"), kept);
            } else if (rule.containsKey("update")) {
                String by = rule.getString("by");
                String name = rule.getString("update");
                JSONArray items = collection(name);
                boolean updated = false;
                for (int k = 0; k < items.size(); k++) {
                    JSONObject item = items.getJSONObject(k);
                    if (Objects.equals(str(value(item, by)), str(value(request, by)))) {
                        item.putAll(request);
                        updated = true;
                    }
                }
                if (!updated) {
                    items.add(kept);
                }
                save(name, items);
            } else if (rule.containsKey("remove")) {
                String by = rule.getString("by");
                String name = rule.getString("remove");
                JSONArray items = collection(name);
                Iterator<Object> it = items.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    if (item instanceof JSONObject
                            && Objects.equals(str(value((JSONObject) item, by)), str(value(request, by)))) {
                        it.remove();
                    }
                }
                save(name, items);
            }
        }
        return outcome;
    }

    /** The data file's JSON with the placeholders replaced; null when there is no such file. */
    synchronized Object answer(File file, JSONObject request, JSONObject match) throws IOException {
        Object data = readJson(file);
        return data == null ? null : fill(data, request, match);
    }

    /** The collection as its file holds it now (a test may write or read the file at any time). */
    synchronized JSONArray collection(String name) throws IOException {
        Object read = readJson(fileOf(name));
        return read instanceof JSONArray ? (JSONArray) read : new JSONArray();
    }

    private void add(String name, JSONObject item) throws IOException {
        JSONArray items = collection(name);
        items.add(item);
        save(name, items);
    }

    private JSONObject find(String name, JSONArray fields, JSONObject request) throws IOException {
        for (Object o : collection(name)) {
            if (!(o instanceof JSONObject)) {
                continue;
            }
            boolean all = true;
            for (int i = 0; fields != null && i < fields.size(); i++) {
                String f = fields.getString(i);
                Object want = value(request, f);
                all &= want != null && Objects.equals(str(value((JSONObject) o, f)), str(want));
            }
            if (all) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Object fill(Object node, JSONObject request, JSONObject match) throws IOException {
        if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            for (Map.Entry<String, Object> e : obj.entrySet()) {
                e.setValue(fill(e.getValue(), request, match));
            }
        } else if (node instanceof JSONArray) {
            JSONArray arr = (JSONArray) node;
            for (int i = 0; i < arr.size(); i++) {
                arr.set(i, fill(arr.get(i), request, match));
            }
        } else if (node instanceof String) {
            String s = (String) node;
            if (s.startsWith("$store:")) {
                return JSON.parse(collection(s.substring(7)).toJSONString());
            } else if (s.startsWith("$count:")) {
                return collection(s.substring(7)).size();
            } else if (s.equals("$request") || s.startsWith("$request.")) {
                return s.length() == 8 ? request : value(request, s.substring(9));
            } else if (s.equals("$match") || s.startsWith("$match.")) {
                return match == null ? null : s.length() == 6 ? match : value(match, s.substring(7));
            }
        }
        return node;
    }

    /** The value at a dotted path, or null. */
    static Object value(JSONObject obj, String path) {
        Object cur = obj;
        for (String part : path.split("\\.")) {
            if (!(cur instanceof JSONObject)) {
                return null;
            }
            cur = ((JSONObject) cur).get(part);
        }
        return cur;
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private void save(String name, JSONArray items) throws IOException {
        File f = fileOf(name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), JSON.toJSONString(items, SerializerFeature.PrettyFormat)
                .getBytes(StandardCharsets.UTF_8));
    }

    private File fileOf(String name) {
        return new File(dir, "store/" + name + ".json");
    }

    static Object readJson(File f) throws IOException {
        if (!f.isFile()) {
            return null;
        }
        return JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }
}
