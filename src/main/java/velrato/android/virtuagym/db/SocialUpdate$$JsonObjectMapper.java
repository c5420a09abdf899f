/*
 * Converts SocialUpdate objects to and from JSON with the Jackson streaming API for LoganSquare.
 * Reading walks one JSON object field by field: _parse drives the token loop and parseField
 * matches each known key to a field. Nested activity previews are handed to the ActivityPreview
 * mapper one element at a time. Writing emits the same keys but leaves out null strings and a null
 * preview list, while numbers and booleans are written every time. The instance methods parse and
 * serialize only forward to the static versions, so other mappers can call those directly.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SocialUpdate$$JsonObjectMapper extends JsonMapper<SocialUpdate> {
    @Override
    public SocialUpdate parse(JsonParser jsonParser) throws IOException {
        return _parse(jsonParser);
    }

    /**
     * Returns null instead of an object when the current value is not a JSON object; for input
     * null or [1,2] the value is skipped whole and null comes back. Keys that parseField does not
     * handle are ignored, and a key that appears twice keeps its last value.
     */
    public static SocialUpdate _parse(JsonParser jsonParser) throws IOException {
        SocialUpdate instance = new SocialUpdate();
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on a value by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, which must be read before advancing, because after
        // nextToken the parser sits on the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or array, this skips the whole subtree
            // so the next nextToken lands on the next field name; on scalar values and on the
            // preview array already consumed by parseField it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Assigns one value, with the parser on that value's first token. Strings become null for JSON
     * null or non-scalar values, while ints and booleans fall back to Jackson's 0 and false when
     * the value cannot be converted; for example "nr_likes": "12" gives 12 and "user_liked": true
     * gives 1.
     */
    public static void parseField(SocialUpdate instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activity_previews".equals(fieldName)) {
            // Anything other than an array, including JSON null, clears the list rather than
            // keeping an earlier value. Each element goes to the ActivityPreview mapper positioned
            // on its first token, and an element that is not an object is added as null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ActivityPreview> collection1 = new ArrayList<ActivityPreview>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(ActivityPreview$$JsonObjectMapper._parse(jsonParser));
                }
                instance.activityPreviews = collection1;
                return;
            }
            instance.activityPreviews = null;
        } else if ("app_link".equals(fieldName)) {
            instance.appLink = jsonParser.getValueAsString(null);
        } else if ("comment".equals(fieldName)) {
            instance.comment = jsonParser.getValueAsString(null);
        } else if ("comment_timestamp".equals(fieldName)) {
            instance.commentTimestamp = jsonParser.getValueAsInt();
        } else if ("comment_user_avatar".equals(fieldName)) {
            instance.commentUserAvatar = jsonParser.getValueAsString(null);
        } else if ("comment_user_displayname".equals(fieldName)) {
            instance.commentUserDisplayName = jsonParser.getValueAsString(null);
        } else if ("comment_user_id".equals(fieldName)) {
            instance.commentUserId = jsonParser.getValueAsInt();
        } else if ("comments_allowed".equals(fieldName)) {
            instance.commentsAllowed = jsonParser.getValueAsBoolean();
        } else if ("detail_image".equals(fieldName)) {
            instance.detailImage = jsonParser.getValueAsString(null);
        } else if ("detail_subtitle".equals(fieldName)) {
            instance.detailSubtitle = jsonParser.getValueAsString(null);
        } else if ("detail_text".equals(fieldName)) {
            instance.detailText = jsonParser.getValueAsString(null);
        } else if ("detail_title".equals(fieldName)) {
            instance.detailTitle = jsonParser.getValueAsString(null);
        } else if ("highlighted_msg_app_link".equals(fieldName)) {
            instance.highlightedMsgAppLink = jsonParser.getValueAsString(null);
        } else if ("highlighted_msg_text".equals(fieldName)) {
            instance.highlightedMsgText = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        } else if ("nr_comments".equals(fieldName)) {
            instance.commentsCount = jsonParser.getValueAsInt();
        } else if ("nr_likes".equals(fieldName)) {
            instance.likesCount = jsonParser.getValueAsInt();
        } else if ("order".equals(fieldName)) {
            instance.updateOrder = jsonParser.getValueAsInt();
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.getValueAsInt();
        } else if ("update_id".equals(fieldName)) {
            instance.updateId = jsonParser.getValueAsInt();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayName = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        } else if ("user_liked".equals(fieldName)) {
            instance.userLiked = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SocialUpdate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        _serialize(object, jsonGenerator, writeStartAndEnd);
    }

    /**
     * With writeStartAndEnd false only the fields are written, so the caller must already have
     * opened an object and must close it afterwards. Omitted null strings read back as null
     * through _parse, so they survive a round trip, but a preview list holding nulls shrinks: [a,
     * null, b] is written as two objects.
     */
    public static void _serialize(SocialUpdate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ActivityPreview> lslist_activitypreviews = object.activityPreviews;
        if (lslist_activitypreviews != null) {
            jsonGenerator.writeFieldName("activity_previews");
            jsonGenerator.writeStartArray();
            for (ActivityPreview lslocalObject_activitypreviews : lslist_activitypreviews) {
                if (lslocalObject_activitypreviews != null) {
                    ActivityPreview$$JsonObjectMapper._serialize(lslocalObject_activitypreviews, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.appLink != null) {
            jsonGenerator.writeStringField("app_link", object.appLink);
        }
        if (object.comment != null) {
            jsonGenerator.writeStringField("comment", object.comment);
        }
        // Primitive fields have no absent state, so they are written even when zero.
        jsonGenerator.writeNumberField("comment_timestamp", object.commentTimestamp);
        if (object.commentUserAvatar != null) {
            jsonGenerator.writeStringField("comment_user_avatar", object.commentUserAvatar);
        }
        if (object.commentUserDisplayName != null) {
            jsonGenerator.writeStringField("comment_user_displayname", object.commentUserDisplayName);
        }
        jsonGenerator.writeNumberField("comment_user_id", object.commentUserId);
        jsonGenerator.writeBooleanField("comments_allowed", object.commentsAllowed);
        if (object.detailImage != null) {
            jsonGenerator.writeStringField("detail_image", object.detailImage);
        }
        if (object.detailSubtitle != null) {
            jsonGenerator.writeStringField("detail_subtitle", object.detailSubtitle);
        }
        if (object.detailText != null) {
            jsonGenerator.writeStringField("detail_text", object.detailText);
        }
        if (object.detailTitle != null) {
            jsonGenerator.writeStringField("detail_title", object.detailTitle);
        }
        if (object.highlightedMsgAppLink != null) {
            jsonGenerator.writeStringField("highlighted_msg_app_link", object.highlightedMsgAppLink);
        }
        if (object.highlightedMsgText != null) {
            jsonGenerator.writeStringField("highlighted_msg_text", object.highlightedMsgText);
        }
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        jsonGenerator.writeNumberField("nr_comments", object.commentsCount);
        jsonGenerator.writeNumberField("nr_likes", object.likesCount);
        jsonGenerator.writeNumberField("order", object.updateOrder);
        jsonGenerator.writeNumberField("timestamp", object.timestamp);
        jsonGenerator.writeNumberField("update_id", object.updateId);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userDisplayName != null) {
            jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
        }
        jsonGenerator.writeNumberField("user_id", object.userId);
        jsonGenerator.writeNumberField("user_liked", object.userLiked);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
