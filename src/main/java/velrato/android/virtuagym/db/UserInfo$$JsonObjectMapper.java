/*
 * Reads and writes UserInfo as JSON for LoganSquare using Jackson's streaming API. _parse loops
 * over one object's fields, parseField assigns each recognised key, and _serialize writes the
 * fields back out. The instance methods parse and serialize only forward to these static methods.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
    @Override
    public UserInfo parse(JsonParser jsonParser) throws IOException {
        return _parse(jsonParser);
    }

    /**
     * Gives null for anything that is not a JSON object, such as null or an array, after skipping
     * it. skipChildren skips unknown keys whole, and a repeated key keeps its last value.
     */
    public static UserInfo _parse(JsonParser jsonParser) throws IOException {
        UserInfo instance = new UserInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Fields missing from the JSON keep the defaults set in UserInfo, so totalKcal stays -1 when
     * total_kcal is absent. A value that is present but null or non-numeric goes through
     * getValueAsLong and becomes 0, which looks the same as a real zero.
     */
    public static void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("city".equals(fieldName)) {
            instance.city = jsonParser.getValueAsString(null);
        } else if ("country".equals(fieldName)) {
            instance.country = jsonParser.getValueAsString(null);
        } else if ("cover_photo".equals(fieldName)) {
            instance.coverPhoto = jsonParser.getValueAsString(null);
        } else if ("fitness_points".equals(fieldName)) {
            instance.fitnessPoints = jsonParser.getValueAsLong();
        } else if ("gender".equals(fieldName)) {
            instance.gender = jsonParser.getValueAsString(null);
        } else if ("is_online".equals(fieldName)) {
            // getValueAsBoolean gives false for null or for values it cannot convert, and true for
            // a nonzero number such as 1.
            instance.isOnline = jsonParser.getValueAsBoolean();
        } else if ("nr_likes".equals(fieldName)) {
            instance.nrLikes = jsonParser.getValueAsInt();
        } else if ("privacy_contact".equals(fieldName)) {
            instance.privacyContact = jsonParser.getValueAsInt();
        } else if ("pro".equals(fieldName)) {
            instance.proLevel = jsonParser.getValueAsInt();
        } else if ("total_kcal".equals(fieldName)) {
            instance.totalKcal = jsonParser.getValueAsLong();
        } else if ("total_km".equals(fieldName)) {
            instance.totalKm = jsonParser.getValueAsLong();
        } else if ("total_min".equals(fieldName)) {
            instance.totalMin = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayName = jsonParser.getValueAsString(null);
        } else if ("user_following".equals(fieldName)) {
            instance.userFollowing = jsonParser.getValueAsBoolean();
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        } else if ("user_liked".equals(fieldName)) {
            // Here user_liked is a boolean, unlike the int stored under the same key in
            // SocialUpdate.
            instance.userLiked = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        _serialize(object, jsonGenerator, writeStartAndEnd);
    }

    /**
     * Null strings are omitted, while numbers and booleans are written every time. The totals are
     * written even while still -1, so an unloaded value reads back as -1 rather than as missing.
     */
    public static void _serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.city != null) {
            jsonGenerator.writeStringField("city", object.city);
        }
        if (object.country != null) {
            jsonGenerator.writeStringField("country", object.country);
        }
        if (object.coverPhoto != null) {
            jsonGenerator.writeStringField("cover_photo", object.coverPhoto);
        }
        jsonGenerator.writeNumberField("fitness_points", object.fitnessPoints);
        if (object.gender != null) {
            jsonGenerator.writeStringField("gender", object.gender);
        }
        jsonGenerator.writeBooleanField("is_online", object.isOnline);
        jsonGenerator.writeNumberField("nr_likes", object.nrLikes);
        jsonGenerator.writeNumberField("privacy_contact", object.privacyContact);
        jsonGenerator.writeNumberField("pro", object.proLevel);
        jsonGenerator.writeNumberField("total_kcal", object.totalKcal);
        jsonGenerator.writeNumberField("total_km", object.totalKm);
        jsonGenerator.writeNumberField("total_min", object.totalMin);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userDisplayName != null) {
            jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
        }
        jsonGenerator.writeBooleanField("user_following", object.userFollowing);
        jsonGenerator.writeNumberField("user_id", object.userId);
        jsonGenerator.writeBooleanField("user_liked", object.userLiked);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
