// Stand-in for MTOP (mtopsdk), which no registry serves: its environments.
package mtopsdk.mtop.domain;

public enum EnvModeEnum { ONLINE, PREPARE, TEST, TEST_SANDBOX }
