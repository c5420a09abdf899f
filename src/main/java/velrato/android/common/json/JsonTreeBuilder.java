/*
 * Builds a tree of HashMaps, ArrayLists and primitive values from json-simple parser callbacks.
 * Each new container is attached to the current one, under the pending key when that is a map and
 * otherwise appended, and the parent is pushed on a stack until the matching end call pops it
 * back. The getters then read fields from whatever container value points at.
 */
package velrato.android.common.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.simple.parser.ContentHandler;

public class JsonTreeBuilder implements ContentHandler {
    private int depth;
    protected String key;

    public Object value;
    /**
     * An object opened at this depth is not attached to its parent, and closing any container at
     * this depth returns false, which stops json-simple's parser. With 0 the limit never fires,
     * because depth is at least 1 inside any container.
     */
    private final int maxDepth;
    private Stack<Object> stack = new Stack<Object>();
    public boolean finished;

    /**
     * @param maxDepth set to 0 to not limit the depth of parsing
     */
    public JsonTreeBuilder(int maxDepth) {
        this.maxDepth = maxDepth;
    }


    @Override
    public void startJSON() {
        depth=0;
    }

    @Override
    public void endJSON() {
        finished = true;
    }

    @Override
    public boolean startObject() {
        depth++;
        Map<String,Object> v = new HashMap<String, Object>();
        // The root finds value null and is not pushed, so its own end call meets an empty stack
        // and value stays on the root. Example: in {"a":{"b":1}} the inner map goes under "a", and
        // closing it pops the root back into value.
        if(value!=null && depth!=maxDepth) {
            stack.push(value);
            if(value instanceof Map && key!=null){
                ((Map<String,Object>) value).put(key,v);
            } else {
                ((List<Object>) value).add(v);
            }
        }
        value = v;
        return true;
    }

    @Override
    public boolean endObject() {
        boolean accept = depth!=maxDepth;
        depth--;
        key = null;
        if(accept && stack.size()>0) {
            value = stack.pop();
        }
        return accept;
    }

    @Override
    public boolean startObjectEntry(String s) {
        key = s;
        return true;
    }

    @Override
    public boolean endObjectEntry() {
        key = null;
        return true;
    }

    @Override
    public boolean startArray() {
        depth++;
        List v = new ArrayList();
        if(value!=null) {
            stack.push(value);
            if(value instanceof Map && key!=null){
                ((Map<String,Object>) value).put(key,v);
            } else {
                ((List<Object>) value).add(v);
            }
        }
        value = v;
        return true;
    }

    @Override
    public boolean endArray() {
        boolean accept = depth!=maxDepth;
        depth--;
        if(accept && stack.size()>0) {
            value = stack.pop();
        }
        return accept;
    }

    @Override
    public boolean primitive(Object o) {
        if(value!=null) {
            if(value instanceof Map && key!=null){
                ((Map<String,Object>) value).put(key,o);
            } else {
                ((List<Object>) value).add(o);
            }
        }
        return true;
    }

    public Object getValue(String name) {
        return value==null ? null : ((Map<String, Object>) value).get(name);
    }

    public Double getDouble(String key, double defaultValue) {
        // json-simple gives whole numbers as Long, so a stored 5 returns 5.0; a missing field
        // returns defaultValue.
        Object o = getValue(key);
        if(o==null) {
            return defaultValue;
        } else if(o instanceof Long) {
            return Double.valueOf((Long) o);
        } else {
            return (Double) o;
        }
    }

    public Long getLong(String key) {
        return getLong(key, 0);
    }

    public Long getLong(String key, long defaultValue) {
        Long result = (Long) getValue(key);
        return result!=null ? result : defaultValue;
    }

    public String getString(String key) {
        return (String) getValue(key);
    }

    public long getRequiredLong(String key) {
        // Reads from stack index 0, the outermost container, which is only there while a nested
        // container is still open, such as after parsing stopped at maxDepth; the field must be
        // present, since a null cannot unbox to long.
        return (Long) ((Map<String, Object>) stack.get(0)).get(key);
    }
}
