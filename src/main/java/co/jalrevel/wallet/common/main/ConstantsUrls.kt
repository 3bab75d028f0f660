/*
 * Holds constant remote asset locations and contact values used across the app. These include JSON
 * resources for deposit screens, icons for bill items and the profile menu, an image for campaign
 * terms, a WhatsApp number with a prefilled chat link, and an external web page. Each value is a
 * compile-time constant, so changing an asset means editing and rebuilding here.
 */
package co.jalrevel.wallet.common.main

const val TC_CAMPAIGNS_ITEM_IMAGE =
    "https://assets-cdn.example/terminos-y-condiciones/gift.png"
/**
 * The chat link below repeats these digits without the plus sign, so both must be changed
 * together.
 */
const val WHATSAPP_NUMBER = "+575550000000"
/**
 * The text query parameter is percent-encoded and must stay encoded if it is edited.
 */
const val WHATSAPP_HELP_URL = "https://wa.me/575550000000?text=Quiero%20conocer%20m%C3%A1s"

/**
 * JSON'S URL RESOURCES
 */
const val OK_CREATE_DEPOSIT_URL_JSON =
    "https://assets-cdn.example/assets/deposito/ok_deposit.json"
/**
 * This is fetched as JSON, while most other entries here are image files.
 */
const val TERMS_AND_CONDITIONS_DEPOSIT_URL_JSON =
    "https://assets-cdn.example/assets/deposito/terms_and_conditions.json"

/**
 * TC BILL ITEM
 */
const val BILL_ICON_CARD =
    "https://assets-cdn.example/assets/iconos+servicios/Tarjeta.png"
/**
 * This is paired with BILL_ICON_CARD for bill items.
 */
const val BILL_ICON_REGISTER_INVOICE =
    "https://assets-cdn.example/assets/iconos+servicios/Inscribete.png"

/**
 * MY ACCOUNT ICONS RESOURCES
 */
const val MY_ACCOUNT_ICON_PROFILE =
    "https://assets-cdn.example/assets/perfil/Perfil+150x150px.png"
const val MY_ACCOUNT_ICON_PAYMENT_METHODS =
    "https://assets-cdn.example/assets/perfil/Medios+de+pago+150x150px.png"
const val MY_ACCOUNT_ICON_SECURITY =
    "https://assets-cdn.example/assets/perfil/Seguridad+150x150px.png"
const val MY_ACCOUNT_ICON_HELP =
    "https://assets-cdn.example/assets/perfil/Ayuda+150x150px.png"
const val MY_ACCOUNT_ICON_ABOUT =
    "https://assets-cdn.example/assets/perfil/Acerca+de+150x150px.png"
const val MY_ACCOUNT_TC_CAMPAIGNS_ACCOUNT =
    "https://assets-cdn.example/assets/perfil/marketing-de-medios-sociales.png"
const val MY_ACCOUNT_ICON_LOGOUT =
    "https://assets-cdn.example/assets/perfil/Cerrar+Sesion+150x150px.png"
const val MY_ACCOUNT_ICON_DELETE_ACCOUNT =
    "https://assets-cdn.example/assets/perfil/Eliminar+Cuenta+150x150px.png"

/**
 * SIC URL RESOURCE
 */
const val SIC_URL_PAGE = "https://www.sic.gov.co/"
