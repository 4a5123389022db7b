/** Модуль "Криптопровайдер КриптоПро CSP".<br>
 *
 * В данном модуле содержатся реализации криптопровайдера
 * для базовой (JCP) и шифровальной (JCSP) версии КриптоПро.
 */
module com.e1c.g5rt.appliedobjects.security.runtime.cryptopro {
	requires transitive com.e1c.g5i18n;//NOPMD
	requires transitive com.e1c.g5rt.types;//NOPMD
	requires transitive com.e1c.g5rt.appliedobjects.security.runtime;//NOPMD
	requires           com.e1c.g5rt.appliedobjects.stream.runtime;
	// Static requires are needed at compile time only. At run time, code touching these classes
	// fails if the modules are absent.
	requires static JCP;
	requires static ASN1P;
	requires static asn1rt;
	requires static cpSSL;
	
    exports com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcp;
    exports com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcsp;
    // Both providers are exposed through ServiceLoader. The class-path registration comes from
    // @AutoService.
    provides com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider//NOPMD
        with com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcp.JcpCryptoProvider,//NOPMD
             com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcsp.JcspCryptoProvider;//NOPMD
}
