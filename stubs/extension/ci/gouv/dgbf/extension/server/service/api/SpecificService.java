package ci.gouv.dgbf.extension.server.service.api;

/**
 * Stand-in for the maker's extension library, which no registry serves: marker interface of a
 * module's JAX-RS services.
 */
public interface SpecificService {}
