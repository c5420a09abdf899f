/*
 * Converts NavigationItem objects to and from JSON with Jackson's streaming parser and generator.
 * parse and serialize delegate to static helpers: _parse walks one object and passes each key and
 * value to parseField, and _serialize writes the fields back under the same keys. Two keys differ
 * from their field names: android_link fills appLink, and home_screen_picture_android fills
 * homeScreenPicture. Both keys also differ from the database columns app_link and
 * home_screen_picture used by NavigationItem.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavigationItem$$JsonObjectMapper extends JsonMapper<NavigationItem> {
  @Override
  public NavigationItem parse(JsonParser parser) throws IOException {
    return _parse(parser);
  }

  public static NavigationItem _parse(JsonParser parser) throws IOException {
    NavigationItem instance = new NavigationItem();
    // Only a parser without a current token is advanced, so a parser that a caller has already
    // placed on the object's start is used as is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Non-object input such as JSON null gives null, and skipChildren passes over an array so the
    // surrounding parse can continue.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Moves onto the value of the current key. The skipChildren after parseField jumps over
      // nested values that no branch consumed, so every iteration starts on a field name.
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched by exact string equality, and unknown keys are skipped. club_id is read as a
   * long to fit clubId. The int getters coerce, so a JSON true for pro_only becomes 1 and a
   * numeric string such as "3" for menu_item_order becomes 3.
   */
  public static void parseField(NavigationItem instance, String fieldName, JsonParser parser) throws IOException {
    if ("android_link".equals(fieldName)) {
      instance.appLink = parser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = parser.getValueAsLong();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = parser.getValueAsBoolean();
    } else if ("home_screen_label".equals(fieldName)) {
      instance.homeScreenLabel = parser.getValueAsString((String) null);
    } else if ("home_screen_order".equals(fieldName)) {
      instance.homeScreenOrder = parser.getValueAsInt();
    } else if ("home_screen_picture_android".equals(fieldName)) {
      instance.homeScreenPicture = parser.getValueAsString((String) null);
    } else if ("home_screen_visible".equals(fieldName)) {
      // getValueAsBoolean returns true for JSON true or a nonzero number, and false for 0 or null.
      instance.homeScreenVisible = parser.getValueAsBoolean();
    } else if ("item_background_color".equals(fieldName)) {
      instance.itemBackgroundColor = parser.getValueAsString((String) null);
    } else if ("menu_item_bottom_divider".equals(fieldName)) {
      instance.menuItemBottomDivider = parser.getValueAsBoolean();
    } else if ("menu_item_icon_android".equals(fieldName)) {
      instance.menuItemIconAndroid = parser.getValueAsString((String) null);
    } else if ("menu_item_label".equals(fieldName)) {
      instance.menuItemLabel = parser.getValueAsString((String) null);
    } else if ("menu_item_order".equals(fieldName)) {
      instance.menuItemOrder = parser.getValueAsInt();
    } else if ("menu_item_visible".equals(fieldName)) {
      instance.menuItemVisible = parser.getValueAsBoolean();
    } else if ("navigation_item_id".equals(fieldName)) {
      instance.navigationItemId = parser.getValueAsInt();
    } else if ("pro_only".equals(fieldName)) {
      instance.proOnly = parser.getValueAsInt();
    } else if ("web_link_authentication_method".equals(fieldName)) {
      instance.webLinkAuthenticationMethod = parser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(NavigationItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, generator, writeStartAndEnd);
  }

  public static void _serialize(NavigationItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are emitted, so the caller can embed them in an object it has
    // already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are skipped, while numbers and booleans are always written. A round trip
    // therefore leaves missing strings null and fills absent primitives with their defaults.
    if (object.appLink != null) {
      generator.writeStringField("android_link", object.appLink);
    }
    generator.writeNumberField("club_id", object.clubId);
    generator.writeBooleanField("deleted", object.deleted);
    if (object.homeScreenLabel != null) {
      generator.writeStringField("home_screen_label", object.homeScreenLabel);
    }
    generator.writeNumberField("home_screen_order", object.homeScreenOrder);
    if (object.homeScreenPicture != null) {
      generator.writeStringField("home_screen_picture_android", object.homeScreenPicture);
    }
    generator.writeBooleanField("home_screen_visible", object.homeScreenVisible);
    if (object.itemBackgroundColor != null) {
      generator.writeStringField("item_background_color", object.itemBackgroundColor);
    }
    generator.writeBooleanField("menu_item_bottom_divider", object.menuItemBottomDivider);
    if (object.menuItemIconAndroid != null) {
      generator.writeStringField("menu_item_icon_android", object.menuItemIconAndroid);
    }
    if (object.menuItemLabel != null) {
      generator.writeStringField("menu_item_label", object.menuItemLabel);
    }
    generator.writeNumberField("menu_item_order", object.menuItemOrder);
    generator.writeBooleanField("menu_item_visible", object.menuItemVisible);
    generator.writeNumberField("navigation_item_id", object.navigationItemId);
    generator.writeNumberField("pro_only", object.proOnly);
    if (object.webLinkAuthenticationMethod != null) {
      generator.writeStringField("web_link_authentication_method", object.webLinkAuthenticationMethod);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
