/*
 * Declares the payslip REST resource mounted under "bulletins", with five JSON-in, JSON-out POST
 * operations, each returning a raw Response whose body the OpenAPI annotations document. It also
 * holds the request and response DTOs these operations exchange. Requests build on a small
 * hierarchy: one abstract base carries period and employee identifiers, another carries year and
 * month, and two subclasses of the latter add a registration number or an email address. Each
 * operation pairs an identifier constant, used as its operationId, with a path constant, and
 * PayslipClient reuses the functionary email identifier.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import ci.gouv.dgbf.extension.server.service.api.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.AbstractIdentifiableResponseDto;
import ci.gouv.dgbf.extension.server.service.api.SpecificService;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(PayslipService.PATH)
@Tag(name = "Gestion des bulletins de salaire")
public interface PayslipService extends SpecificService {
	
	/**
	 * Root segment for every operation here; for example, importOne is reached by POST at
	 * bulletins/importation-un, relative to the application's base path.
	 */
	public static final String PATH = "bulletins";
	
	/**
	 * Each operation has an identifier, used as its OpenAPI operationId, and a path segment
	 * appended under PATH, and the annotations below refer to both constants.
	 */
	public static final String IMPORT_ONE_IDENTIFIER = "IMPORTATION_UN_BULLETIN";
	public static final String IMPORT_ONE_PATH = "importation-un";
	
	public static final String SEND_BY_PERIOD_BY_EMPLOYEE = "ENVOI_PAR_PERIODE_EMPLOYE";
	public static final String SEND_BY_PERIOD_BY_EMPLOYEE_PATH = "envoi-par-periode-employe";
	
	public static final String SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_REGISTRATION_NUMBER_IDENTIFIER = "ENVOI_PAR_ANNEE_MOIS_MATRICULE_FONCTIONNAIRE";
	public static final String SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_REGISTRATION_NUMBER_PATH = "envoi-par-annee-mois-matricule-fonctionnaire";
	
	public static final String SEND_BY_YEAR_BY_MONTH_BY_EMAIL_ADDRESS_IDENTIFIER = "ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL";
	public static final String SEND_BY_YEAR_BY_MONTH_BY_EMAIL_ADDRESS_PATH = "envoi-par-annee-mois-adresse-email";
	
	/**
	 * PayslipClient passes this identifier to its executable, so renaming it changes both the
	 * documented operationId and the identifier the client carries.
	 */
	public static final String SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_IDENTIFIER = "ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL_FONCTIONNAIRE";
	public static final String SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_PATH = "envoi-par-annee-mois-adresse-email-fonctionnaire";

	/**
	 * Returns a raw Response, so the implementation decides the status and body; the annotations
	 * only document a 200 reply carrying ImportOneResponseDto.
	 */
	@Path(PayslipService.IMPORT_ONE_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PayslipService.IMPORT_ONE_IDENTIFIER,
			summary = "Importer un bulletin de salaire",
			description = "Ce service permet d'importer un bulletin de salaire")
	@APIResponse(responseCode = "200",
		content = @Content(schema = @Schema(implementation = ImportOneResponseDto.class)))
	Response importOne(ImportOneRequestDto request);
	
	@Path(PayslipService.SEND_BY_PERIOD_BY_EMPLOYEE_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PayslipService.SEND_BY_PERIOD_BY_EMPLOYEE,
			summary = "Envoi de bulletin de salaire à l'employé",
			description = "Ce service permet d'envoyer un bulletin de salaire à l'employé")
	@APIResponse(responseCode = "200",
		content = @Content(schema = @Schema(implementation = SendByPeriodByEmployeeResponseDto.class)))
	Response sendByPeriodByEmployee(SendByPeriodByEmployeeRequestDto request);
	
	@Path(PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_REGISTRATION_NUMBER_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_REGISTRATION_NUMBER_IDENTIFIER,
			summary = "Envoi de bulletin de salaire au fonctionnaire",
			description = "Ce service permet d'envoyer un bulletin de salaire au fonctionnaire")
	@APIResponse(responseCode = "200",
		content = @Content(schema = @Schema(implementation = SendByYearByMonthByFunctionaryRegistrationNumberResponseDto.class)))
	Response sendByYearByMonthByFunctionaryRegistrationNumber(SendByYearByMonthByFunctionaryRegistrationNumberRequestDto request);
	
	@Path(PayslipService.SEND_BY_YEAR_BY_MONTH_BY_EMAIL_ADDRESS_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PayslipService.SEND_BY_YEAR_BY_MONTH_BY_EMAIL_ADDRESS_IDENTIFIER,
			summary = "Envoi de bulletin de salaire à l'employé",
			description = "Ce service permet d'envoyer un bulletin de salaire d'une année et d'un mois à l'employé ayant l'adresse email spécifiée")
	@APIResponse(responseCode = "200",
		content = @Content(schema = @Schema(implementation = SendByYearByMonthByEmailAddressResponseDto.class)))
	Response sendByYearByMonthByEmailAddress(SendByYearByMonthByEmailAddressRequestDto request);
	
	/**
	 * PayslipClient calls this operation, treats only status 200 as the expected case and reads
	 * the body as SendByYearByMonthByFunctionaryEmailAddressResponseDto.
	 */
	@Path(PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PayslipService.SEND_BY_YEAR_BY_MONTH_BY_FUNCTIONARY_EMAIL_ADDRESS_IDENTIFIER,
			summary = "Envoi de bulletin de salaire à un fonctionnaire",
			description = "Ce service permet d'envoyer un bulletin de salaire d'une année et d'un mois à fonctionnaire ayant l'adresse email spécifiée")
	@APIResponse(responseCode = "200",
		content = @Content(schema = @Schema(implementation = SendByYearByMonthByFunctionaryEmailAddressResponseDto.class)))
	Response sendByYearByMonthByFunctionaryEmailAddress(SendByYearByMonthByFunctionaryEmailAddressRequestDto request);
	
	/**
	 * Base for requests keyed by period and employee. FIELD_ constants hold Java property names
	 * and JSON_ constants hold wire keys, so the body {"idPeriode":"P1","idEmploye":"E1"} fills
	 * periodIdentifier with P1 and employeeIdentifier with E1.
	 */
	public static abstract class AbstractPeriodEmployeeRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {
		
		public static final String FIELD_PERIOD_IDENTIFIER = "periodIdentifier";
		public static final String FIELD_EMPLOYEE_IDENTIFIER = "employeeIdentifier";
		
		public static final String JSON_PERIOD_IDENTIFIER = "idPeriode";
		public static final String JSON_EMPLOYEE_IDENTIFIER = "idEmploye";

		@NotNull
		@JsonbProperty(PayslipService.AbstractPeriodEmployeeRequestDto.JSON_PERIOD_IDENTIFIER)
		@Getter @Setter
		private String periodIdentifier;
		
		@NotNull
		@JsonbProperty(PayslipService.AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER)
		@Getter @Setter
		private String employeeIdentifier;
		
	}
	
	public static abstract class AbstractYearMonthBasedRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {
		
		public static final String FIELD_YEAR = "year";
		public static final String FIELD_MONTH = "month";
		
		//region JSON

		public static final String JSON_YEAR = "annee";
		public static final String JSON_MONTH = "mois";

		//endregion
		
		//region Attributes

		@NotNull
		@JsonbProperty(PayslipService.AbstractYearMonthBasedRequestDto.JSON_YEAR)
		@Getter @Setter
		private Short year;

		@NotNull
		@JsonbProperty(PayslipService.AbstractYearMonthBasedRequestDto.JSON_MONTH)
		@Getter @Setter
		private Byte month;

		//endregion
		
	}
	
	/**
	 * Adds the functionary's registration number, sent under the key matricule, to the inherited
	 * year and month.
	 */
	public static abstract class AbstractYearMonthFunctionaryRegistrationNumberBasedRequestDto extends AbstractYearMonthBasedRequestDto implements Serializable {
		
		public static final String FIELD_REGISTRATION_NUMBER = "registrationNumber";

		//region JSON
		
		public static final String JSON_REGISTRATION_NUMBER = "matricule";
		
		//endregion

		//region Attributes
		
		@NotNull
		@JsonbProperty(PayslipService.AbstractYearMonthFunctionaryRegistrationNumberBasedRequestDto.JSON_REGISTRATION_NUMBER)
		@Getter @Setter
		private String registrationNumber;
		
		//endregion
	
	}
	
	/**
	 * Adds the recipient's email address under the key adresseEmail; only its presence is
	 * required, and this class checks no format.
	 */
	public static abstract class AbstractYearMonthEmailAddressBasedRequestDto extends AbstractYearMonthBasedRequestDto implements Serializable {

		public static final String FIELD_EMAIL_ADDRESS = "emailAddress";

		//region JSON

		public static final String JSON_EMAIL_ADDRESS = "adresseEmail";

		//endregion

		//region Attributes

		@NotNull
		@JsonbProperty(PayslipService.AbstractYearMonthEmailAddressBasedRequestDto.JSON_EMAIL_ADDRESS)
		@Getter @Setter
		private String emailAddress;
		
		//endregion
	
	}
	
	@JsonbPropertyOrder({AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER, "auditWho"})
	public static class ImportOneRequestDto extends AbstractPeriodEmployeeRequestDto implements Serializable {}
	
	/**
	 * The overrides narrow the setters' return type, so new
	 * ImportOneResponseDto().setIdentifier(id).setMessage(text) stays typed as
	 * ImportOneResponseDto; each cast succeeds only if the base setter returns this same object.
	 */
	public static class ImportOneResponseDto extends AbstractIdentifiableResponseDto implements Serializable {
		@Override
		public ImportOneResponseDto setIdentifier(String identifier) {
			return (ImportOneResponseDto) super.setIdentifier(identifier);
		}
		
		@Override
		public ImportOneResponseDto setMessage(String message) {
			return (ImportOneResponseDto) super.setMessage(message);
		}
	}
	
	/**
	 * Request body for sendByPeriodByEmployee; it adds nothing to the period and employee base.
	 */
	@JsonbPropertyOrder({AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER, "auditWho"})
	public static class SendByPeriodByEmployeeRequestDto extends AbstractPeriodEmployeeRequestDto implements Serializable {}
	
	/**
	 * The same setter narrowing as ImportOneResponseDto, for the send-by-period-and-employee
	 * reply.
	 */
	public static class SendByPeriodByEmployeeResponseDto extends AbstractIdentifiableResponseDto implements Serializable {
		@Override
		public SendByPeriodByEmployeeResponseDto setIdentifier(String identifier) {
			return (SendByPeriodByEmployeeResponseDto) super.setIdentifier(identifier);
		}
		
		@Override
		public SendByPeriodByEmployeeResponseDto setMessage(String message) {
			return (SendByPeriodByEmployeeResponseDto) super.setMessage(message);
		}
	}
	
	@JsonbPropertyOrder({AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER, "auditWho"})
	public static class SendByYearByMonthByFunctionaryRegistrationNumberRequestDto extends AbstractYearMonthFunctionaryRegistrationNumberBasedRequestDto implements Serializable {}
	
	/**
	 * Narrowed setters keep chains typed as this response class.
	 */
	public static class SendByYearByMonthByFunctionaryRegistrationNumberResponseDto extends AbstractIdentifiableResponseDto implements Serializable {
		@Override
		public SendByYearByMonthByFunctionaryRegistrationNumberResponseDto setIdentifier(String identifier) {
			return (SendByYearByMonthByFunctionaryRegistrationNumberResponseDto) super.setIdentifier(identifier);
		}
		
		@Override
		public SendByYearByMonthByFunctionaryRegistrationNumberResponseDto setMessage(String message) {
			return (SendByYearByMonthByFunctionaryRegistrationNumberResponseDto) super.setMessage(message);
		}
	}
	
	/**
	 * Request body for sendByYearByMonthByEmailAddress, carrying year, month and adresseEmail.
	 */
	@JsonbPropertyOrder({AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER, "auditWho"})
	public static class SendByYearByMonthByEmailAddressRequestDto extends AbstractYearMonthEmailAddressBasedRequestDto implements Serializable {}
	
	/**
	 * With no overrides, setIdentifier and setMessage return the base response type here, so a
	 * chain loses the concrete type after the first call.
	 */
	public static class SendByYearByMonthByEmailAddressResponseDto extends AbstractIdentifiableResponseDto implements Serializable {}
	
	@JsonbPropertyOrder({AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.JSON_EMPLOYEE_IDENTIFIER, "auditWho"})
	public static class SendByYearByMonthByFunctionaryEmailAddressRequestDto extends AbstractYearMonthEmailAddressBasedRequestDto implements Serializable {}
	
	/**
	 * PayslipClient reads this class from the response entity; like its email sibling, it keeps
	 * the base setters.
	 */
	public static class SendByYearByMonthByFunctionaryEmailAddressResponseDto extends AbstractIdentifiableResponseDto implements Serializable {}
	
}
