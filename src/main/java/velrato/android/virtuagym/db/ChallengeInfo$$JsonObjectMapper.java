package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.d.a.a.e_2;
import com.d.a.a.m;

import java.io.IOException;

/**
 * Keys are checked and written in alphabetical order, so avatar sits under its JSON key thumb.
 */
public final class ChallengeInfo$$JsonObjectMapper extends JsonMapper<ChallengeInfo> {
  @Override
  public ChallengeInfo parse(com.d.a.a.i jp) throws IOException {
    return _parse(jp);
  }

  /**
   * Returns null rather than an instance when the value compared below is not START_OBJECT. Fields
   * whose keys never appear stay 0, false or null.
   */
  public static ChallengeInfo _parse(com.d.a.a.i jp) throws IOException {
    ChallengeInfo instance = new ChallengeInfo();
    if (jp.c() == null) {
      jp.a();
    }
    if (jp.c() != m.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != m.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      parseField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }

  /**
   * Keys with no branch are skipped without error.
   */
  public static void parseField(ChallengeInfo instance, String fieldName, com.d.a.a.i jp) throws IOException {
    if ("challenge_id".equals(fieldName)) {
      instance.challengeId = jp.k();
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jp.k();
    } else if ("combined_progress".equals(fieldName)) {
      instance.combinedProgress = jp.k();
    } else if ("descr".equals(fieldName)) {
      instance.descr = jp.a((String) null);
    } else if ("end_timestamp".equals(fieldName)) {
      instance.endTimestamp = jp.k();
    } else if ("goal_value".equals(fieldName)) {
      instance.goalValue = jp.m();
    } else if ("invite_code".equals(fieldName)) {
      instance.inviteCode = jp.a((String) null);
    } else if ("is_private".equals(fieldName)) {
      instance.isPrivate = jp.k();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jp.n();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.a((String) null);
    } else if ("progress_perc".equals(fieldName)) {
      instance.progressPerc = jp.k();
    } else if ("progress_value".equals(fieldName)) {
      instance.progressValue = jp.m();
    } else if ("recurring_time".equals(fieldName)) {
      instance.recurringTime = jp.k();
    } else if ("reward_image".equals(fieldName)) {
      instance.rewardImage = jp.a((String) null);
    } else if ("reward_name".equals(fieldName)) {
      instance.rewardName = jp.a((String) null);
    } else if ("start_timestamp".equals(fieldName)) {
      instance.startTimestamp = jp.k();
    } else if ("thumb".equals(fieldName)) {
      instance.avatar = jp.a((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.a((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jp.a((String) null);
    }
  }

  @Override
  public void serialize(ChallengeInfo object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  /**
   * Primitives are always written. Strings are written only when non-null, so a null descr is
   * absent from the output and parses back as null.
   */
  public static void _serialize(ChallengeInfo object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }

    // Every int and double is written even at 0, so 0 cannot be told apart from a value that was
    // never set.
    jgen.a("challenge_id", object.challengeId);
    jgen.a("club_id", object.clubId);
    jgen.a("combined_progress", object.combinedProgress);
    if (object.descr != null) {
      jgen.a("descr", object.descr);
    }
    jgen.a("end_timestamp", object.endTimestamp);
    jgen.a("goal_value", object.goalValue);
    if (object.inviteCode != null) {
      jgen.a("invite_code", object.inviteCode);
    }
    jgen.a("is_private", object.isPrivate);
    jgen.a("joined", object.joined);
    if (object.name != null) {
      jgen.a("name", object.name);
    }
    jgen.a("progress_perc", object.progressPerc);
    jgen.a("progress_value", object.progressValue);
    jgen.a("recurring_time", object.recurringTime);
    if (object.rewardImage != null) {
      jgen.a("reward_image", object.rewardImage);
    }
    if (object.rewardName != null) {
      jgen.a("reward_name", object.rewardName);
    }
    jgen.a("start_timestamp", object.startTimestamp);
    if (object.avatar != null) {
      jgen.a("thumb", object.avatar);
    }
    if (object.type != null) {
      jgen.a("type", object.type);
    }
    if (object.unit != null) {
      jgen.a("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
