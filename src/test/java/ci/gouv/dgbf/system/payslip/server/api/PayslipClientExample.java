/*
 * Command-line program that builds a Jersey proxy of PayslipService for the base URL given and
 * sends one payslip request by year, month and email through PayslipClient. It prints the
 * response's identifier and message, or the HTTP status and body of a WebApplicationException.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressResponseDto;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.client.ClientBuilder;

import org.glassfish.jersey.client.proxy.WebResourceFactory;

/**
 * Sends a functionary's payslip through PayslipClient. Arguments: base URL of the server, year,
 * month, email address.
 */
public class PayslipClientExample {

	public static void main(String[] arguments) {
		// The proxy turns each interface call into an HTTP request under the base URL in
		// arguments[0].
		PayslipService service = WebResourceFactory.newResource(PayslipService.class, ClientBuilder.newClient().target(arguments[0]));
		try {
			// A year above 32767 or a month above 127 fails parsing with NumberFormatException.
			// The audit user is the operating-system user name, and the session is left null.
			SendByYearByMonthByFunctionaryEmailAddressResponseDto response = new PayslipClient().service(service).sendByYearByMonthByFunctionaryEmailAddress(
					Short.parseShort(arguments[1]), Byte.parseByte(arguments[2]), arguments[3], System.getProperty("user.name"), null);
			System.out.println(response.getIdentifier() + " : " + response.getMessage());
		} catch (WebApplicationException exception) {
			System.out.println(exception.getResponse().getStatus() + " : " + exception.getResponse().readEntity(String.class));
		}
	}

}
