-- Registro dos arquivos de sincronização (LogSincronismo), MySQL/MariaDB.
create table if not exists acv_log_autm_exec (
	log integer not null primary key,
	nom_arq varchar(255) not null,
	empresa varchar(60),
	usuario varchar(60),
	dat_hor_import datetime,
	status char(1),
	mensagem varchar(1000)
);
