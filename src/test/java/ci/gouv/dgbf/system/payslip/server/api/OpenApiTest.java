/*
 * Builds the OpenAPI model that SmallRye generates from a Jandex index and reduces each path to
 * one line: operation id, tags, and the response schema per status. It then compares the whole map
 * with the expected one. A path without a POST, a summary or a JSON response fails the test.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ci.gouv.dgbf.system.payslip.server.StandInPayslipServer.PayslipServiceImplementation;
import ci.gouv.dgbf.system.payslip.server.StandInPayslipServer.PeriodServiceImplementation;

import io.smallrye.openapi.api.SmallRyeOpenAPI;

import jakarta.ws.rs.core.MediaType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.eclipse.microprofile.openapi.models.Operation;
import org.eclipse.microprofile.openapi.models.media.Schema;
import org.jboss.jandex.Index;
import org.junit.jupiter.api.Test;

class OpenApiTest {

	@Test
	void eachOperationIsDescribedUnderItsPathWithItsOwnResponseSchemas() throws IOException {
		// The index holds only these classes and the nested DTOs added below, so the scan sees
		// nothing else on the classpath.
		List<Class<?>> classes = new ArrayList<>(List.of(PayslipService.class, PeriodService.class, PayslipServiceImplementation.class,
				PeriodServiceImplementation.class));
		classes.addAll(List.of(PayslipService.class.getDeclaredClasses()));
		classes.addAll(List.of(PeriodService.class.getDeclaredClasses()));
		// Kept sorted by path so a failure lists paths in order. The equality check against Map.of
		// ignores order.
		Map<String, String> described = new TreeMap<>();
		SmallRyeOpenAPI.builder().withIndex(Index.of(classes)).build().model().getPaths().getPathItems().forEach((path, item) -> {
			// A path whose only operation is not a POST gives null here, and the next line then
			// fails the test.
			Operation post = item.getPOST();
			assertNotNull(post.getSummary(), path);
			// Each line reads "id [tags] status=schema ...". For example, /periodes yields
			// "CREATION_PERIODE [Gestion des périodes] 201=CreationResponseDto 400=[string]".
			described.put(path, post.getOperationId() + " " + post.getTags() + " " + post.getResponses().getAPIResponses().entrySet().stream()
					.map(response -> response.getKey() + "=" + schema(response.getValue().getContent().getMediaType(MediaType.APPLICATION_JSON).getSchema()))
					.collect(Collectors.joining(" ")));
		});
		// All five payslip operations share this tag and a single 200 response.
		String payslips = " [Gestion des bulletins de salaire] 200=";
		assertEquals(Map.of(
				"/bulletins/importation-un", "IMPORTATION_UN_BULLETIN" + payslips + "ImportOneResponseDto",
				"/bulletins/envoi-par-periode-employe", "ENVOI_PAR_PERIODE_EMPLOYE" + payslips + "SendByPeriodByEmployeeResponseDto",
				"/bulletins/envoi-par-annee-mois-matricule-fonctionnaire", "ENVOI_PAR_ANNEE_MOIS_MATRICULE_FONCTIONNAIRE" + payslips
						+ "SendByYearByMonthByFunctionaryRegistrationNumberResponseDto",
				"/bulletins/envoi-par-annee-mois-adresse-email", "ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL" + payslips + "SendByYearByMonthByEmailAddressResponseDto",
				"/bulletins/envoi-par-annee-mois-adresse-email-fonctionnaire", "ENVOI_PAR_ANNEE_MOIS_ADRESSE_EMAIL_FONCTIONNAIRE" + payslips
						+ "SendByYearByMonthByFunctionaryEmailAddressResponseDto",
				"/periodes", "CREATION_PERIODE [Gestion des périodes] 201=CreationResponseDto 400=[string]"), described);
	}

	/**
	 * The name of the schema referred to, or the type of an inline one.
	 */
	static String schema(Schema schema) {
		// A reference such as "#/components/schemas/CreationResponseDto" gives
		// CreationResponseDto. For an inline schema, String.valueOf of its type gives the
		// bracketed form seen as [string].
		return schema.getRef() != null ? schema.getRef().substring(schema.getRef().lastIndexOf('/') + 1) : String.valueOf(schema.getType());
	}

}
