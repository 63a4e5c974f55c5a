/*
 * Stand-in for the payslip server, which is not part of this module and is not rebuilt. It serves
 * PayslipService and PeriodService on 127.0.0.1, checks each request with Bean Validation and
 * answers with the operation's response DTO, computed from the request's values. It stores nothing
 * and sends no mail.
 */
package ci.gouv.dgbf.system.payslip.server;

import ci.gouv.dgbf.extension.server.service.api.AbstractIdentifiableResponseDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService;
import ci.gouv.dgbf.system.payslip.server.api.PeriodService;

import com.sun.net.httpserver.HttpServer;

import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.net.URI;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

public class StandInPayslipServer {

	static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * Starts serving on 127.0.0.1 at the port given, 0 for any free one; the server's address
	 * gives the port taken.
	 */
	public static HttpServer start(int port) {
		return JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"),
				new ResourceConfig(PayslipServiceImplementation.class, PeriodServiceImplementation.class));
	}

	/**
	 * Argument: the port. Serves until the process is stopped.
	 */
	public static void main(String[] arguments) {
		HttpServer server = start(Integer.parseInt(arguments[0]));
		System.out.println("Serveur de remplacement sur http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * Answers 400 with the request's violations as plain text; else the status with the response
	 * DTO, its identifier made of the values and its message naming the operation.
	 */
	static Response answer(Object request, Status status, AbstractIdentifiableResponseDto response, String operation, Object... values) {
		String violations = VALIDATOR.validate(request).stream().map(violation -> violation.getPropertyPath() + " : " + violation.getMessage())
				.sorted().collect(Collectors.joining("\n"));
		if (!violations.isEmpty())
			return Response.status(Status.BAD_REQUEST).type(MediaType.TEXT_PLAIN).entity(violations).build();
		String identifier = Stream.of(values).map(String::valueOf).collect(Collectors.joining("/"));
		return Response.status(status).entity(response.setIdentifier(identifier).setMessage(operation + " accepté pour " + identifier)).build();
	}

	public static class PayslipServiceImplementation implements PayslipService {

		@Override
		public Response importOne(ImportOneRequestDto request) {
			return answer(request, Status.OK, new ImportOneResponseDto(), IMPORT_ONE_IDENTIFIER, request.getPeriodIdentifier(),
					request.getEmployeeIdentifier());
		}

		@Override
		public Response sendByPeriodByEmployee(SendByPeriodByEmployeeRequestDto request) {
			return answer(request, Status.OK, new SendByPeriodByEmployeeResponseDto(), SEND_BY_PERIOD_BY_EMPLOYEE, request.getPeriodIdentifier(),
					request.getEmployeeIdentifier());
		}

		@Override
		public Response sendByYearByMonthByFunctionaryRegistrationNumber(SendByYearByMonthByFunctionaryRegistrationNumberRequestDto request) {
			return answer(request, Status.OK, new SendByYearByMonthByFunctionaryRegistrationNumberResponseDto(),
					SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_REGISTRATION_NUMBER_IDENTIFIER, request.getYear(), request.getMonth(), request.getRegistrationNumber());
		}

		@Override
		public Response sendByYearByMonthByEmailAddress(SendByYearByMonthByEmailAddressRequestDto request) {
			return answer(request, Status.OK, new SendByYearByMonthByEmailAddressResponseDto(), SEND_BY_YEAR_BY_MONTH_BY_EMAIL_ADDRESS_IDENTIFIER,
					request.getYear(), request.getMonth(), request.getEmailAddress());
		}

		@Override
		public Response sendByYearByMonthByFunctionaryEmailAddress(SendByYearByMonthByFunctionaryEmailAddressRequestDto request) {
			return answer(request, Status.OK, new SendByYearByMonthByFunctionaryEmailAddressResponseDto(),
					SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_IDENTIFIER, request.getYear(), request.getMonth(), request.getEmailAddress());
		}

	}

	public static class PeriodServiceImplementation implements PeriodService {

		@Override
		public Response create(CreationRequestDto request) {
			return answer(request, Status.CREATED, new CreationResponseDto(), CREATE_IDENTIFIER, request.getGroupIdentifier(), request.getYear());
		}

	}

}
