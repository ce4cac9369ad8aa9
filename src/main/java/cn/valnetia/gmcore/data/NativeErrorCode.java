package cn.valnetia.gmcore.data;

/**
 * Status codes, where SAR_OK (0) is success. Every value must stay unique. The declarations are
 * not in numeric order, so scan the whole class before adding a code. SAR_SO_LOAD_FAILURE is
 * decimal 1000 (0x3E8), far above the highest hex code here (0x66).
 */
public class NativeErrorCode {
    /*
    * SAR_SO_LOAD_FAILURE	Android特有错误码，动态库加载失败
     */
    public final static int SAR_SO_LOAD_FAILURE		   = 1000;	 /*Android特有错误码，动态库加载失败*/

    public final static int SAR_OK                     = 0x00000000; /* Success */
    /**
     * 0xFFFFFFFF overflows into a negative Java int, so SAR_FAIL equals -1. Compare results
     * against this constant, not against a positive literal.
     */
    public final static int SAR_FAIL                   = 0xFFFFFFFF; /* Failure */
    public final static int SAR_UNKNOWNERR             = 0x00000003; /* Unknown error */
    public final static int SAR_NOTSUPPORTYETERR       = 0x00000004; /* Not support yet */
    public final static int SAR_FILEERR                = 0x00000005; /* Error occurred with files */
    public final static int SAR_INVALIDHANDLEERR       = 0x00000006; /* Handle is expired */
    public final static int SAR_INVALIDPARAMERR        = 0x00000007; /* Invalid parameters */
    public final static int SAR_READFILEERR            = 0x00000008; /* Failed to read files */
    public final static int SAR_WRITEFILEERR           = 0x00000009; /* Failed to write files */
    public final static int SAR_NAMELENERR             = 0x0000000A; /* Incorrect name length */
    public final static int SAR_KEYUSAGEERR            = 0x0000000B; /* Wrong key usage */
    public final static int SAR_MODULUSLENERR          = 0x0000000C; /* Wrong modulus length */
    public final static int SAR_NOTINITIALIZEERR       = 0x0000000D; /* Not initialized */
    public final static int SAR_OBJERR                 = 0x0000000E; /* Invalid object */
    public final static int SAR_MEMORYERR              = 0x0000000F; /* Lack of memory / code 15 */
    public final static int SAR_TIMEOUTERR             = 0x00000010; /* Operation timeout */
    public final static int SAR_INDATALENERR           = 0x00000011; /* Wrong input data length */
    public final static int SAR_INDATAERR              = 0x00000012; /* Invalid input data */
    public final static int SAR_GENRANDERR             = 0x00000013; /* Error generating random numbers */
    public final static int SAR_HASHOBJERR             = 0x00000014; /* Failed to operate the hash object */
    public final static int SAR_HASHERR                = 0x00000015; /* Failed to generate hash */
    public final static int SAR_GENRSAKEYERR           = 0x00000016; /* Failed to generate RSA key pair */
    public final static int SAR_RSAMODULUSLENERR       = 0x00000017; /* Wrong RSA modulus length */
    public final static int SAR_CSPIMPORTPUBKEYERR     = 0x00000018; /* CSP import public key error */
    public final static int SAR_RSAENCERR              = 0x00000019; /* RSA encryption failed */
    public final static int SAR_RSADECERR              = 0x0000001A; /* RSA decryption failed */
    public final static int SAR_HASHNOTEQUALERR        = 0x0000001B; /* Hash value comparison has no equality */

    public final static int SAR_KEYNOTFOUNDERR         = 0x0000001C; /* Key has not been found */
    public final static int SAR_CERTNOTFOUNDERR        = 0x0000001D; /* Certificate has not been found */
    public final static int SAR_NOTEXPORTERR           = 0x0000001E; /* Failed to export key or certificate */
    public final static int SAR_DECRYPTPADERR          = 0x0000001F; /* Padding error occurred during symmetric decryption */
    public final static int SAR_MACLENERR              = 0x00000020; /* MAC length error occurred during SM1 calculating */
    public final static int SAR_BUFFERTOOSMALL         = 0x00000021; /* Buffer is too small */
    public final static int SAR_KEYINFOTYPEERR         = 0x00000022; /* Key type error */

    public final static int SAR_NOTEVENTERR               = 0x00000023; /* Failed to obtain device event */
    public final static int SAR_DEVICEREMOVEDERR          = 0x00000024; /* Device has been removed */
    public final static int SAR_PININCORRECT              = 0x00000025; // Password is incorrect
    public final static int SAR_PINLOCKED                 = 0x00000026; // Password is locked
    public final static int SAR_PININVALID                = 0x00000027; // Invalid password
    public final static int SAR_PINLENRANGE                = 0x00000028;//Password length error
    public final static int SAR_USERALREADYLOGGEDIN       = 0x00000029; /* User already logged in */
    public final static int SAR_USERPINNOTINITIALIZED     = 0x0000002A; /* User PIN Not Initialized */
    public final static int SAR_USERTYPEINVALID           = 0x0000002B; /* User type is invalid */
    public final static int SAR_APPLICATIONNAMEINVALID    = 0x0000002C; /* Invalid application name */
    public final static int SAR_APPLICATIONEXISTS         = 0x0000002D; /* Application exists */
    public final static int SAR_USERNOTLOGGEDIN           = 0x0000002E; /* User has not logged in */
    public final static int SAR_APPLICATIONNOTEXISTS      = 0x0000002F; /* Application does not exist */
    public final static int SAR_FILEALREADYEXISTS         = 0x00000030; /* File already exists */
    public final static int SAR_NOROOM                    = 0x00000031; /* Storage space is not enough */
    public final static int SAR_FILENOTEXISTS             = 0x00000032; /* File does not exist */
    public final static int SAR_REACHMAXCONTAINERCOUNT    = 0x00000033; /* Containers has reached the maximum number */
    public final static int SAR_DEVICENOTEXIST            = 0x00000034; /* Device does not exist */
    /**
     * 0x39 and 0x3A are declared here, ahead of 0x35 to 0x38 below. The sequence then resumes at
     * 0x3B after SAR_USERCANCELERR.
     */
    public final static int SAR_APPLICATIONALREADYOPENED  = 0x00000039; /* Application has been opened */
    public final static int SAR_CONTAINERALREADYOPENED    = 0x0000003A; /* Container has been opened */

    public final static int SAR_CONTAINERNOTEXIST         = 0x00000035; /* Container does not exist */
    public final static int SAR_CONTAINERALREADYEXIST     = 0x00000036; /* Container already exists */
    public final static int SAR_PINERR                    = 0x00000037; /* Password error */
    public final static int SAR_USERCANCELERR             = 0x00000038; /* User cancelled operation */
    public final static int SAR_ENCRYPTERR                = 0x0000003B; /* Encryption failed */
    public final static int SAR_ENCRYPTPADERR             = 0x0000003C; /* Invalid length after data encryption and padding */
    public final static int SAR_DECRYPTERR                = 0x0000003D; /* Decryption failed */
    public final static int SAR_PARSEERR                  = 0x0000003E; /* Resolution failed */
    public final static int SAR_GENROOTERR                = 0x0000003F; /* Failed to generate root certificate */
    public final static int SAR_COMPUTEERR                = 0x00000040; /* Failed to generate symmetric key */
    public final static int SAR_HARDWAREERR               = 0x00000041; /* Hardware error */
    public final static int SAR_DATAKEYERR                = 0x00000042; /* Invalid data key */
    public final static int SAR_NOTAUTHORIZED             = 0x00000043; /* Not authorized */
    public final static int SAR_NOTSUPPORTALG             = 0x00000044; /* Not support alg */
    public final static int SAR_CONTAINERTYPEERR          = 0x00000045; /* Container type error */
    public final static int SAR_KEYALREADYEXISTS          = 0x00000046; /* Symmetric key already exists */
    /**
     * 0x64 (100) is out of sequence between 0x46 and 0x47. The codes from 0x47 up run through
     * 0x63, and the cosign codes continue from 0x65.
     */
    public final static int SAR_CA_INVALID                = 0x00000064; /* CA invalid */
    public final static int SAR_ALREADYCLOSED             = 0x00000047; /* Object already closed */
    public final static int SAR_MAXOPENEDCIPHEROBJCOUNT   = 0x00000048; /* Opening objects has reached the maximum number */


    /*
    * Contact service interfaces category error
    */
    public final static int SAR_SERVERCOMMERR			= 0x00000049; /*Communication error occurred*/
    /**
     * This group covers 0x49 through 0x63 with no gaps. 0x5C is declared separately below, and
     * 0x63 comes before 0x62.
     */
    public final static int SAR_SERVERPARAMMISSING		= 0x0000004A; /*Parameter missing*/
    public final static int SAR_SERVERFAILEDSPECIFIED	= 0x0000004B; /*Fail to generate specified object*/
    public final static int SAR_SERVERITEMNOTFOUND		= 0x0000004C; /*Object not found*/
    public final static int SAR_SERVERNOMORESERVICE		= 0x0000004D; /*No more service available*/
    public final static int SAR_SERVERNOLOGINAUTH		= 0x0000004E; /*Login authorization error*/
    public final static int SAR_SERVERDBERROR			= 0x0000004F; /*Database error*/
    public final static int SAR_SERVERVERSIONERROR		= 0x00000050; /*Version verification failed*/
    public final static int SAR_SERVEROPCODEERROR		= 0x00000051; /*Opcode validate failed*/
    public final static int SAR_SERVERUNKNOWNERROR		= 0x00000052; /*Unknown error occurred*/
    public final static int SAR_SERVERCREATESOCKETERR	= 0x00000053; /*Socket creation failure*/
    public final static int SAR_SERVERCONNECTERR		= 0x00000054; /*Socket connection failed*/
    public final static int SAR_SERVERSENDERR			= 0x00000055;			 /*Send data failed*/
    public final static int SAR_SERVERRECVERR			= 0x00000056;			 /*Receive data failed*/
    public final static int SAR_SERVERRELEASESOCKETERR	= 0x00000057; /*Closed socket failure*/
    public final static int SAR_SERVERLISTEMPTY			= 0x00000058;		 /*License server node is empty*/
    public final static int SAR_SERVERNOTAVAILABLE		= 0x00000059;			 /*License Service not available*/
    public final static int SAR_SERVERMAKEREQUESTERR	= 0x0000005A;			 /*License Service make request failed*/
    public final static int SAR_SERVERPARSERESPONSEERR	= 0x0000005B;		 /*License Service parse respone failed*/
    public final static int SAR_ROOTKEYALREADYEXIST		= 0x0000005D;		 /*Root key already exists*/
    public final static int SAR_ROOTKEYBACKUPNONEXIST	= 0x0000005E;		 /*Root key backup does not exist*/
    public final static int SAR_THREADSYNCHRONIZEERR	= 0x0000005F;		 /*Thread synchronization error*/
    public final static int SAR_LICENSE_EXPIRED			= 0x00000060;
    public final static int SAR_NOT_FOUND_LICENSE		= 0x00000061;
    public final static int SAR_LICENSE_CHECK_FAILED	= 0x00000063;
    public final static int SAR_INVALID_LICENSE			= 0x00000062;

    /**
     * 0x5C fills the slot between SAR_SERVERPARSERESPONSEERR (0x5B) and SAR_ROOTKEYALREADYEXIST
     * (0x5D).
     */
    public final static int SAR_KEYBACKUPDATAERR		= 0x0000005C;
    /***
     *  cosign code
     */
    public final static int ACCOUNT_UPPER_LIMIT					= 0x00000065;
    /**
     * These two codes lack the SAR_ prefix but share the same number space, following
     * SAR_CA_INVALID (0x64).
     */
    public final static int COSIGN_SERVER_KEY_DIVISION_LOST		= 0x00000066;
}
