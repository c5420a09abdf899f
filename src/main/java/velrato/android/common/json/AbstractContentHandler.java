package velrato.android.common.json;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.parser.ContentHandler;

import fenterix.android.common.util2.DebugLog;

/**
 * This class implements a JSON content handler that picks the status code, status message and timestamp
 * out of the JSON header. The values map can then be queried for values. The methods for doing so do not
 * require you to downcast anything.
 */
public class AbstractContentHandler implements ContentHandler {
    public Long timestamp;
    public boolean finished;
    protected String currentKey;
    protected long statusCode;
    protected String statusMessage;
    public Map<String,Object> values = new HashMap<String, Object>();
    /**
     * Only the header state captures status fields in setValue(Object); subclasses may move state on to
     * read the result.
     */
    protected int state = STATE_PARSING_HEADER;
    private static final int STATE_PARSING_HEADER = 1;
    private static final int STATE_PARSING_RESULT = 2;

    @Override
    public void startJSON() {
        DebugLog.logVerbose("AbstractContentHandler", "startJSON: " + getStateName() + " starting parser");
    }

    @Override
    public void endJSON() {
        finished = true;
        DebugLog.logVerbose("AbstractContentHandler", "endJSON: " + getStateName() + " parsing completed");
    }

    @Override
    public boolean startObject() {
        return true;
    }

    @Override
    public boolean endObject() {
        return true;
    }

    @Override
    public boolean startObjectEntry(String s) {
        // Remembers the latest key so the next setValue(Object) knows which field the value belongs to.
        this.currentKey = s;
        return true;
    }

    @Override
    public boolean endObjectEntry() {
        // Clearing the key keeps a later value from being filed under a stale name.
        this.currentKey = null;
        return true;
    }

    @Override
    public boolean startArray() {
        return true;
    }

    @Override
    public boolean endArray() {
        return true;
    }

    @Override
    public boolean primitive(Object o) {
        return setValue(o);
    }

    public boolean setValue(Object o) {
        // Keys match case-insensitively and unknown keys are ignored. The casts throw
        // ClassCastException on another type, e.g. a statuscode sent as a string.
        if (state ==STATE_PARSING_HEADER) {
            if ("statuscode".equalsIgnoreCase(currentKey)) {
                statusCode = (Long) o;
            } else if ("statusmessage".equalsIgnoreCase(currentKey)) {
                statusMessage = (String) o;
            } else if ("timestamp".equalsIgnoreCase(currentKey)) {
                timestamp = (Long) o;
            }
        }

        return true;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Retrieve a double from the result.
     * @param field field you want
     * @return the value as a double
     */
    public Double getDouble(String field){
        Object d = values.get(field);
        // Whole numbers arrive as Long and are widened, so 3 becomes 3.0. An absent field gives
        // null; any other type throws ClassCastException.
        if (d instanceof Long) {
            return new Double((Long)d);
        }
        return (Double) d;
    }

    /**
     * Retrieve a double from the result.
     * @param field field you want
     * @param defaultValue what to return if the field is absent
     * @return the value as a double
     */
    public Double getDouble(String field, double defaultValue){
        // The default applies only when the key is absent; a key mapped to null still returns
        // null.
        if(values.containsKey(field)){
           return getDouble(field);
        }
        return defaultValue;
    }

    /**
     * Retrieve a long from the result.
     * @param field field you want
     * @return the value as a long
     */
    public Long getLong(String field){
        return (Long) values.get(field);
    }

    /**
     * Retrieve a long from the result.
     * @param field field you want
     * @param defaultValue what to return if the value is null
     * @return the value as a long
     */
    public Long getLong(String field, long defaultValue){
        // Unlike getDouble with a default, a null value also yields the default here; a Double
        // value throws ClassCastException.
        Long value = (Long) values.get(field);
        if(value!=null){
            return value;
        }
        return defaultValue;
    }

    public String getStateName() {
        if (state ==STATE_PARSING_HEADER) {
            return "STATE_PARSING_HEADER";
        } else if (state ==STATE_PARSING_RESULT) {
            return "STATE_PARSING_RESULT";
        } else {
            return "huh?";
        }
    }

    public String getString(String field) {
        return (String) values.get(field);
    }

    public boolean containsKey(String field){
        return values.containsKey(field);
    }

    public boolean hasValues() {
        // values starts non-null but is public, so a reassignment to null is tolerated.
        return values!=null && values.size()>0;
    }
}
