package co.jalrevel.wallet.entities;

import java.util.Date;

/**
 * A payment (OTP) code just generated. Data.validSeconds is its lifetime from creationTs, the
 * moment it was received, so the code can be shown with its countdown until it expires.
 */
public class QRResponse {
    public WalletStatusResponse status;
    public Data data;

    public static class Data {
        public String code;
        public String authorizedAmount;
        public String instructionsHtml;
        public PromotionData promotionData;
        public int validSeconds;
        public Date creationTs;

        /**
         * Marks the moment the code was received; a code keeps its first mark.
         */
        public void setCreationTs() {
            if (creationTs == null) {
                creationTs = new Date();
            }
        }

        public int secondsLeft() {
            long start = creationTs == null ? System.currentTimeMillis() : creationTs.getTime();
            long left = validSeconds - (System.currentTimeMillis() - start) / 1000;
            return (int) Math.max(0, left);
        }

        public boolean expired() {
            return secondsLeft() <= 0;
        }
    }
}
