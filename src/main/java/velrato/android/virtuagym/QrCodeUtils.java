/*
 * Turns a scanned ZXing result into a QrResult, or null. Text with the virtuagym scheme yields an
 * activity or plan target, whose id is the URI path without its first character. Any other text is
 * looked up as an external id in the mapping table, and only activity mappings give a result
 * there. Non-QR results, unknown hosts, missing mappings and non-activity mappings all yield null.
 */
package velrato.android.virtuagym;

import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import velrato.android.virtuagym.db.VelratoDbHelper;
import velrato.android.virtuagym.db.MappingTable;

import fenterix.android.common.util2.DebugLog;

public abstract class QrCodeUtils {

    /**
     * Accepts only a non-null result whose format is QR_CODE and whose text is non-null.
     */
    public static boolean isQrCode (Result result) {
        return result != null && result.getBarcodeFormat() == BarcodeFormat.QR_CODE && result.getText() != null;
    }
    
    /**
     * Drops the first character, the leading slash of a URI path, so "/42" gives 42. Null, strings
     * shorter than two characters, and a non-numeric rest such as "/4x" all give 0.
     */
    private static long parseQrId (String idString) {
        long id = 0;
        if (idString!=null && idString.length() >= 2) {
            try {
                id = Long.valueOf(idString.substring(1));
            } catch (NumberFormatException ne) {
                // ignore a faulty ID
                DebugLog.logWarning("QRCodeUtils", "getId: wrong number format '" + idString + "'");
            }
        }
        return id;
    }
    
    public static QrResult decodeQrCode (Result result, VelratoDbHelper mapper) {
        QrResult qrResult = null;
        if (QrCodeUtils.isQrCode(result)) {
            String code = result.getText();
            Uri uri = Uri.parse(code);
            // The scheme comparison is case-sensitive, so text in any other form goes to the
            // mapping-table lookup.
            if ("virtuagym".equals(uri.getScheme())) {
                // scheme is fine, proceed decoding
                String targetType = uri.getHost();
                if ("activity".equals(targetType)) {
                    qrResult = new QrResult("activity", QrCodeUtils.parseQrId(uri.getPath()));
                } else if ("plan".equals(targetType)) {
                    qrResult = new QrResult("plan", QrCodeUtils.parseQrId(uri.getPath()));
                }
            } else {
                // no virtuagym URI: look the code up in the mapping table
                MappingTable mappingEntry = mapper.getMappingByExternalId(code);
                if (mappingEntry == null) {
                    // Returns before the warning below, so a missing mapping is not logged.
                    return null;
                } else {
                    if ("activity".equals(mappingEntry.mappingType)) {
                        long activityId = Long.parseLong(mappingEntry.privateId);
                        qrResult = new QrResult("activity", activityId);
                    }
                }
            }
            if (qrResult == null) {
                DebugLog.logWarning("QRCodeUtils", "decode: don't know how to handle " + code);
            }
        }
        return qrResult;
    }
    
}
