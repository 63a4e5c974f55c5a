/*
 * Declares the period REST resource mounted under "periodes", with a single JSON POST operation
 * that creates a period from a group identifier and a year. The operation returns a raw Response,
 * and its OpenAPI annotations document 201 with a CreationResponseDto body and 400 with a plain
 * string body. The nested request DTO holds the two required inputs, and the response DTO holds an
 * identifier and a message.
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
import org.eclipse.microprofile.openapi.annotations.responses.APIResponses;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(PeriodService.PATH)
@Tag(name = "Gestion des périodes")
public interface PeriodService extends SpecificService {
	
	public static final String PATH = "periodes";
	
	public static final String CREATE_IDENTIFIER = "CREATION_PERIODE";
	/**
	 * With the path "/", the operation sits at the resource root, so creation is a POST to
	 * periodes itself.
	 */
	public static final String CREATE_PATH = "/";
	
	/**
	 * Success is documented as 201, not 200, and a 400 reply is documented with a string body
	 * instead of the response DTO.
	 */
	@Path(PeriodService.CREATE_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			operationId = PeriodService.CREATE_IDENTIFIER,
			summary = "Création d'une période",
			description = "Ce service permet de créer une période")
	@APIResponses(value = {
			@APIResponse(responseCode = "201",
					content = @Content(schema = @Schema(implementation = CreationResponseDto.class))),
			@APIResponse(responseCode = "400",
					content = @Content(schema = @Schema(implementation = String.class)))
	})
	Response create(CreationRequestDto request);
	
	/**
	 * Serialization writes groupIdentifier, year and then the inherited auditWho, using the wire
	 * keys idGroupe and annee for the first two.
	 */
	@JsonbPropertyOrder({CreationRequestDto.FIELD_GROUP_IDENTIFIER, CreationRequestDto.FIELD_YEAR, "auditWho"})
	public static class CreationRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

		// FIELD_ constants name the Java properties used by the order annotation, and JSON_
		// constants name the body keys, so {"idGroupe":"G1",...} sets groupIdentifier to G1.
		public static final String FIELD_GROUP_IDENTIFIER = "groupIdentifier";
		public static final String FIELD_YEAR = "year";
		
		//region JSON
		public static final String JSON_GROUP_IDENTIFIER = "idGroupe";
		public static final String JSON_YEAR = "annee";
		//endregion
		
		//region Attributes

        /**
         * Group identifier.
         */
        @NotNull
        @JsonbProperty(PeriodService.CreationRequestDto.JSON_GROUP_IDENTIFIER)
        @Getter @Setter
        private String groupIdentifier;

		// Short keeps a missing year null so @NotNull can flag it; no range is enforced on the
		// value.
		@NotNull
		@JsonbProperty(PeriodService.CreationRequestDto.JSON_YEAR)
		@Getter @Setter
		private Short year;

		//endregion
		
	}
	
	/**
	 * Narrowed setters let new CreationResponseDto().setIdentifier(id).setMessage(text) stay typed
	 * as CreationResponseDto.
	 */
	public static class CreationResponseDto extends AbstractIdentifiableResponseDto implements Serializable {
		
		@Override
		public CreationResponseDto setIdentifier(String identifier) {
			return (CreationResponseDto) super.setIdentifier(identifier);
		}
		
		@Override
		public CreationResponseDto setMessage(String message) {
			return (CreationResponseDto) super.setMessage(message);
		}
		
	}
	
}
