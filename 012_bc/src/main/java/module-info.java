/**
 * Declares the module that offers BcCryptoProvider as a CryptoProvider service and exports its
 * package; the BouncyCastle modules are required statically, so they are mandatory only at compile
 * time.
 */
module com.e1c.g5rt.appliedobjects.security.runtime.bc {
	requires transitive com.e1c.g5i18n;
	requires transitive com.e1c.g5rt.types;

	requires static org.bouncycastle.pkix;
	requires static org.bouncycastle.provider;

	requires transitive com.e1c.g5rt.appliedobjects.security.runtime;
	requires com.e1c.g5rt.appliedobjects.stream.runtime;

	provides com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider
	    with com.e1c.g5rt.appliedobjects.security.runtime.bc.BcCryptoProvider;
	exports com.e1c.g5rt.appliedobjects.security.runtime.bc;
}
