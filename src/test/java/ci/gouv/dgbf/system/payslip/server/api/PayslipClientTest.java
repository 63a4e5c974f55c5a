/*
 * Starts StandInPayslipServer once for the class on a free local port. It then calls the server
 * through Jersey proxies of PayslipService and PeriodService, both directly and through
 * PayslipClient. Requests are parsed from DtoTest's REQUEST, so every operation receives all the
 * keys. The server builds each identifier by joining the request values with slashes. Each test
 * checks status, identifier and message, and two of them also drop one required value to reach the
 * 400 answer.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import static ci.gouv.dgbf.system.payslip.server.api.DtoTest.JSONB;
import static ci.gouv.dgbf.system.payslip.server.api.DtoTest.REQUEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.extension.server.service.api.AbstractIdentifiableResponseDto;
import ci.gouv.dgbf.system.payslip.server.StandInPayslipServer;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.ImportOneRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.ImportOneResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByPeriodByEmployeeRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByPeriodByEmployeeResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByEmailAddressRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByEmailAddressResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryRegistrationNumberRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryRegistrationNumberResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PeriodService.CreationRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PeriodService.CreationResponseDto;

import com.sun.net.httpserver.HttpServer;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.util.List;

import org.glassfish.jersey.client.proxy.WebResourceFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PayslipClientTest {

	/**
	 * Shared by every test; set up in start and shut down in stop.
	 */
	static HttpServer server;
	static WebTarget target;

	@BeforeAll
	static void start() {
		// Port 0 takes any free port; the server's address reports the one actually bound.
		server = StandInPayslipServer.start(0);
		// Base URL only; each proxy appends its interface's paths.
		target = ClientBuilder.newClient().target("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterAll
	static void stop() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		server.stop(0);
	}

	@Test
	void clientSendsAFunctionarysPayslipOrEndsInTheWrappersError() {
		PayslipClient client = new PayslipClient().service(WebResourceFactory.newResource(PayslipService.class, target));
		// Arguments are year, month, email, audit user and session.
		SendByYearByMonthByFunctionaryEmailAddressResponseDto response = client.sendByYearByMonthByFunctionaryEmailAddress((short) 2026, (byte) 11,
				"x@y.ci", "auditeur", "session");
		// The server joins 2026, 11 and the email with slashes.
		assertEquals("2026/11/x@y.ci", response.getIdentifier());
		assertEquals("ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL_FONCTIONNAIRE accepté pour 2026/11/x@y.ci", response.getMessage());

		SendByYearByMonthByFunctionaryEmailAddressRequestDto request = JSONB.fromJson(REQUEST, SendByYearByMonthByFunctionaryEmailAddressRequestDto.class);
		// Dropping a required field makes the server answer 400 with its violations.
		request.setEmailAddress(null);
		// On that answer the client throws instead of returning a DTO.
		WebApplicationException error = assertThrows(WebApplicationException.class, () -> client.sendByYearByMonthByFunctionaryEmailAddress(request));
		assertEquals(Status.BAD_REQUEST.getStatusCode(), error.getResponse().getStatus());
		// The error's message must name the operation; it is also passed as the failure text so a
		// mismatch shows it.
		assertTrue(error.getMessage().contains(PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_IDENTIFIER), error.getMessage());
	}

	@Test
	void payslipOperationsAnswerTheirResponseThroughTheProxy() {
		PayslipService service = WebResourceFactory.newResource(PayslipService.class, target);
		// Calls four operations on the raw proxy. Each returns a Response that message checks for
		// 200 before reading its DTO. The period and employee values from REQUEST give "p/e".
		assertEquals(List.of("IMPORTATION_UN_BULLETIN accepté pour p/e", "ENVOI_PAR_PERIODE_EMPLOYE accepté pour p/e",
				"ENVOI_PAR_ANNEE_MOIS_MATRICULE_FONCTIONNAIRE accepté pour 2026/11/m", "ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL accepté pour 2026/11/x@y.ci"),
				List.of(message(service.importOne(JSONB.fromJson(REQUEST, ImportOneRequestDto.class)), ImportOneResponseDto.class),
						message(service.sendByPeriodByEmployee(JSONB.fromJson(REQUEST, SendByPeriodByEmployeeRequestDto.class)),
								SendByPeriodByEmployeeResponseDto.class),
						message(service.sendByYearByMonthByFunctionaryRegistrationNumber(
								JSONB.fromJson(REQUEST, SendByYearByMonthByFunctionaryRegistrationNumberRequestDto.class)),
								SendByYearByMonthByFunctionaryRegistrationNumberResponseDto.class),
						message(service.sendByYearByMonthByEmailAddress(JSONB.fromJson(REQUEST, SendByYearByMonthByEmailAddressRequestDto.class)),
								SendByYearByMonthByEmailAddressResponseDto.class)));
	}

	@Test
	void periodCreationAnswersCreatedOrAPlainTextRefusal() {
		PeriodService service = WebResourceFactory.newResource(PeriodService.class, target);
		// Reads idGroupe and annee from the shared JSON.
		CreationRequestDto request = JSONB.fromJson(REQUEST, CreationRequestDto.class);
		Response created = service.create(request);
		// Creation answers 201, unlike the payslip operations' 200.
		assertEquals(Status.CREATED.getStatusCode(), created.getStatus());
		// Group "g" and year 2026 joined by a slash.
		assertEquals("g/2026", created.readEntity(CreationResponseDto.class).getIdentifier());

		request.setYear(null);
		Response refused = service.create(request);
		assertEquals(Status.BAD_REQUEST.getStatusCode(), refused.getStatus());
		assertTrue(refused.getMediaType().isCompatible(MediaType.TEXT_PLAIN_TYPE));
		// The server sorts its violation lines of the form "path : message". With only the year
		// missing, the body starts with that field's name.
		assertTrue(refused.readEntity(String.class).startsWith(CreationRequestDto.FIELD_YEAR + " : "));
	}

	/**
	 * Fails unless the status is 200, then reads the body as the given response type and returns
	 * its message.
	 */
	static String message(Response response, Class<? extends AbstractIdentifiableResponseDto> type) {
		assertEquals(Status.OK.getStatusCode(), response.getStatus());
		return response.readEntity(type).getMessage();
	}

}
