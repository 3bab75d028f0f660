/*
 * Builds status objects holding a numeric code and message, either given directly or taken from a
 * credit card error.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools;

import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;

public class StatusResponse {
	public int responseCode;
	public String responseMessage;

	public static StatusResponse create(CreditCardResponse.Error error) {
		StatusResponse response = new StatusResponse();
		// Any error gets code 1, and only the message of the first entry in errors is kept.
		response.responseCode = 1;
		response.responseMessage = error.errors.get(0).message;
		return response;
	}

	public static StatusResponse create(int responseCode) {
		StatusResponse response = new StatusResponse();
		response.responseCode = responseCode;
		// The code-only form sets an empty message rather than leaving it null.
		response.responseMessage = "";
		return response;
	}

	public static StatusResponse create(int responseCode, String responseMessage) {
		StatusResponse response = new StatusResponse();
		response.responseCode = responseCode;
		response.responseMessage = responseMessage;
		return response;
	}
}
