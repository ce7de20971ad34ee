-- Tabelas do exemplo, MySQL/MariaDB.
create table if not exists cidade (
	codigo integer not null primary key,
	nome varchar(60) not null
);
create table if not exists cliente (
	codigo integer not null primary key,
	nome varchar(60) not null,
	empresa varchar(20),
	cod_cidade integer,
	foreign key (cod_cidade) references cidade (codigo)
);
