/*
 * Checks how the payslip API's DTOs bind to JSON and how Bean Validation judges them. One shared
 * Jsonb and one Validator serve both tests, and PayslipClientTest imports JSONB and REQUEST too.
 * The first test writes a payslip and a period, compares each with its exact French-keyed JSON,
 * and parses it back to prove a round trip gives the same text. The second test covers each
 * request type. An empty instance must be flagged on exactly its required fields, and one parsed
 * from REQUEST must be flagged on none.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.system.payslip.server.api.PayslipService.AbstractPeriodEmployeeRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.AbstractYearMonthBasedRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.AbstractYearMonthEmailAddressBasedRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.AbstractYearMonthFunctionaryRegistrationNumberBasedRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.ImportOneRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByPeriodByEmployeeRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByEmailAddressRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryEmailAddressRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PayslipService.SendByYearByMonthByFunctionaryRegistrationNumberRequestDto;
import ci.gouv.dgbf.system.payslip.server.api.PeriodService.CreationRequestDto;

import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DtoTest {

	/**
	 * Imported statically by PayslipClientTest, so both test classes parse REQUEST with the same
	 * binding.
	 */
	static final Jsonb JSONB = JsonbBuilder.create();
	/**
	 * Its violations' property paths are what violated reduces each check to.
	 */
	static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();
	/**
	 * Every request key at once; each request type reads the keys it declares.
	 */
	static final String REQUEST = "{\"idPeriode\":\"p\",\"idEmploye\":\"e\",\"annee\":2026,\"mois\":11,\"matricule\":\"m\",\"adresseEmail\":\"x@y.ci\",\"idGroupe\":\"g\"}";

	@Test
	void payslipAndPeriodGoToJsonWithTheirFrenchKeysAndComeBackEqual() {
		String payslip = JSONB.toJson(new PayslipDto().setIdentifier("1").setCode("B1").setEmployeeAsString("Kouassi")
				.setPeriodAsString("2026-11").setFileIdentifier("f1"));
		// The expected text fixes both the French key names and their order: the inherited code
		// and identifier come first, then the payslip's own keys in alphabetical order.
		assertEquals("{\"code\":\"B1\",\"identifier\":\"1\",\"employe\":\"Kouassi\",\"idFichier\":\"f1\",\"periode\":\"2026-11\"}", payslip);
		// Parsing the text and writing it again must give the identical string, so every key is
		// read back as well as written.
		assertEquals(payslip, JSONB.toJson(JSONB.fromJson(payslip, PayslipDto.class)));

		PeriodDto period = new PeriodDto().setIdentifier("2").setCode("P1").setStatusAsString("OUVERTE").setYear((short) 2026);
		period.setName("Novembre");
		String json = JSONB.toJson(period);
		// The inherited name keeps its English key, while year and status come out as annee and
		// chaineStatut.
		assertEquals("{\"code\":\"P1\",\"identifier\":\"2\",\"name\":\"Novembre\",\"annee\":2026,\"chaineStatut\":\"OUVERTE\"}", json);
		assertEquals(json, JSONB.toJson(JSONB.fromJson(json, PeriodDto.class)));
	}

	@Test
	void requestsReadTheirFrenchKeysAndReportEachMissingRequiredField() throws Exception {
		Set<String> periodEmployee = Set.of(AbstractPeriodEmployeeRequestDto.FIELD_PERIOD_IDENTIFIER, AbstractPeriodEmployeeRequestDto.FIELD_EMPLOYEE_IDENTIFIER);
		Set<String> yearMonthEmail = Set.of(AbstractYearMonthBasedRequestDto.FIELD_YEAR, AbstractYearMonthBasedRequestDto.FIELD_MONTH,
				AbstractYearMonthEmailAddressBasedRequestDto.FIELD_EMAIL_ADDRESS);
		// Maps each request type to the property paths expected to be flagged when all its fields
		// are null. Types sharing a base class share a set. The test holds only if each FIELD_
		// constant equals the property name Bean Validation reports.
		Map<Class<?>, Set<String>> required = Map.of(
				ImportOneRequestDto.class, periodEmployee,
				SendByPeriodByEmployeeRequestDto.class, periodEmployee,
				SendByYearByMonthByFunctionaryRegistrationNumberRequestDto.class, Set.of(AbstractYearMonthBasedRequestDto.FIELD_YEAR,
						AbstractYearMonthBasedRequestDto.FIELD_MONTH, AbstractYearMonthFunctionaryRegistrationNumberBasedRequestDto.FIELD_REGISTRATION_NUMBER),
				SendByYearByMonthByEmailAddressRequestDto.class, yearMonthEmail,
				SendByYearByMonthByFunctionaryEmailAddressRequestDto.class, yearMonthEmail,
				CreationRequestDto.class, Set.of(CreationRequestDto.FIELD_GROUP_IDENTIFIER, CreationRequestDto.FIELD_YEAR));
		for (Map.Entry<Class<?>, Set<String>> entry : required.entrySet()) {
			String type = entry.getKey().getSimpleName();
			// A fresh instance has every field null. Comparing sets means a missing required
			// field, or an extra flagged one, fails the test. For example, an empty
			// ImportOneRequestDto must give exactly the period and employee identifier paths.
			assertEquals(entry.getValue(), violated(entry.getKey().getDeclaredConstructor().newInstance()), type);
			// The same JSON feeds every type, so each parse must accept the keys its type does not
			// declare and still leave no violation.
			assertEquals(Set.of(), violated(JSONB.fromJson(REQUEST, entry.getKey())), type);
		}
		SendByYearByMonthByFunctionaryEmailAddressRequestDto request = JSONB.fromJson(REQUEST, SendByYearByMonthByFunctionaryEmailAddressRequestDto.class);
		// Shows that the inherited year, month and email are all read, as 2026, 11 and the address
		// joined by slashes.
		assertEquals("2026/11/x@y.ci", request.getYear() + "/" + request.getMonth() + "/" + request.getEmailAddress());
	}

	/**
	 * Returns the set of violated property paths, empty when the object is valid. A field with two
	 * violations appears once.
	 */
	static Set<String> violated(Object request) {
		return VALIDATOR.validate(request).stream().map(violation -> violation.getPropertyPath().toString()).collect(Collectors.toSet());
	}

}
