/*
 * Client-side wrapper around the PayslipService REST interface for sending one year-and-month
 * payslip to a functionary's email address. A caller first sets the service proxy through
 * service(PayslipService), then calls either overload. The primitive overload only builds a
 * request DTO and delegates to the DTO overload. That overload hands a deferred service call to a
 * new SendByYearByMonthByFunctionaryEmailAddressService, which carries the operation identifier,
 * expects HTTP 200 and reads the body as the response DTO.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import ci.gouv.dgbf.extension.server.service.api.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.AbstractExecutableReturningResponse;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressResponseDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.io.Serializable;

@ApplicationScoped
public class PayslipClient extends AbstractClient<PayslipService> implements Serializable {

	@Override
	public PayslipClient service(PayslipService service) {
		// Casts the base result so that chained calls keep the PayslipClient type.
		return (PayslipClient) super.service(service);
	}

	public SendByYearByMonthByFunctionaryEmailAddressResponseDto sendByYearByMonthByFunctionaryEmailAddress(
			SendByYearByMonthByFunctionaryEmailAddressRequestDto request) {
		// The lambda defers both service() and the remote call until execute runs it, and a new
		// executable is made for each call, so calls share no executable state.
		return new SendByYearByMonthByFunctionaryEmailAddressService().execute(() -> service()
				.sendByYearByMonthByFunctionaryEmailAddress(request));
	}

	public SendByYearByMonthByFunctionaryEmailAddressResponseDto sendByYearByMonthByFunctionaryEmailAddress(
			short year, byte month, String emailAddress, String auditWho, String auditSession) {
		// Year and month arrive as primitives and are boxed, so their @NotNull constraints cannot
		// fail on this path, while the email and audit strings can still be null.
		SendByYearByMonthByFunctionaryEmailAddressRequestDto request = new SendByYearByMonthByFunctionaryEmailAddressRequestDto();
		request.setYear(year);
		request.setMonth(month);
		request.setEmailAddress(emailAddress);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return sendByYearByMonthByFunctionaryEmailAddress(request);
	}

	class SendByYearByMonthByFunctionaryEmailAddressService
			extends AbstractExecutableReturningResponse<SendByYearByMonthByFunctionaryEmailAddressResponseDto> {

		public SendByYearByMonthByFunctionaryEmailAddressService() {
			// This is the same identifier the interface gives the endpoint as its OpenAPI
			// operationId.
			identifier = PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_IDENTIFIER;
		}

		protected Status getResponseStatus() {
			return Status.OK;
		}

		@Override
		protected SendByYearByMonthByFunctionaryEmailAddressResponseDto processWhenExpectedResponseStatus(
				Response response) {
			return response.readEntity(SendByYearByMonthByFunctionaryEmailAddressResponseDto.class);
		}

	}

}
